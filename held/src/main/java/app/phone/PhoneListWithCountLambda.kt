package app.phone

internal class PhoneListWithCountLambda(
    private val repository: Device2,
    private val token: String,
    private val groupId: String,
    private val searchKey: String,
    private val pageNow: Int,
    private val pageSize: Int
) {
    suspend fun invoke(): BaseEntity<*>? {
        // The argument order differs from PhoneListLambda: 1000 comes before pageNow, and pageSize
        // sits second from last.
        return repository.getHomeService().getYunPhonelist(token, groupId, searchKey, 1000, pageNow, 0, pageSize, 1)
    }
}
