/*
 * Holds one filtered phone-list request; invoke sends the paging, lifyCircle and keywords values
 * to getYunPhonelist and returns its possibly null result.
 */
package app.phone

internal class PhoneListFilterLambda(
    private val repository: PhoneListRepository,
    private val token: String,
    private val groupId: String,
    private val pageNow: Int,
    private val pageSize: Int,
    private val lifyCircle: Int?,
    private val keywords: String?
) {
    suspend fun invoke(): BaseEntity<*>? {
        // A fixed -1 goes between lifyCircle and keywords.
        return repository.getHomeService().getYunPhonelist(
            token,
            groupId,
            pageNow,
            pageSize,
            lifyCircle,
            -1,
            keywords
        )
    }
}
