/*
 * Fetches one page of the phone list by search key. It implements the suspend function type, so it
 * can be passed wherever a suspend () -> ApiResponse<PhoneRsp> block is expected.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

// 获取云手机列表请求
internal class PhoneListLambda(
    private val repository: PhoneActionRepository,
    private val token: String,
    private val groupId: String,
    private val searchKey: String,
    private val pageNow: Int,
    private val pageSize: Int
) : suspend () -> ApiResponse<PhoneRsp> {
    override suspend fun invoke(): ApiResponse<PhoneRsp> {
        // After the captured values, the last three arguments are fixed as 0, -1 and null.
        return repository.homeService.getYunPhonelist(token, groupId, searchKey, pageNow, pageSize, 0, -1, null)
    }
}
