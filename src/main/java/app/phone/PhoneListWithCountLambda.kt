/*
 * Fetches a phone-list page through Device2's homeService and can be passed as a suspend block.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

internal class PhoneListWithCountLambda(
    private val repository: Device2,
    private val token: String,
    private val groupId: String,
    private val searchKey: String,
    private val pageNow: Int,
    private val pageSize: Int
) : suspend () -> ApiResponse<PhoneRsp> {
    override suspend fun invoke(): ApiResponse<PhoneRsp> {
        // The argument order differs from PhoneListLambda: 1000 comes before pageNow, pageSize
        // follows a fixed 0, and the last argument is 1.
        return repository.homeService.getYunPhonelist(token, groupId, searchKey, 1000, pageNow, 0, pageSize, 1)
    }
}
