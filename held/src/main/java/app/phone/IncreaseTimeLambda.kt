/*
 * Holds one increase-time request; invoke passes the captured token, group, phone ids and time
 * unchanged to the home service.
 */
package app.phone

internal class IncreaseTimeLambda(
    private val repository: TimeRepository,
    private val token: String,
    private val groupId: String,
    private val phoneIdList: Array<Int?>?,
    private val time: Int
) {
    suspend fun invoke(): BaseEntity<*>? {
        return repository.getHomeService().increaseTime(token, groupId, phoneIdList, time)
    }
}
