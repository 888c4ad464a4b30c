/*
 * Calling a ServiceModel fetches one getYunPhonelist page, fixing the other arguments at 1000, 0
 * and -1.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

suspend operator fun ServiceModel.invoke(
    accountId: String,
    token: String,
    pageNo: Int,
    keyword: String?
): ApiResponse<PhoneRsp> {
    return this.homeService.getYunPhonelist(accountId, token, 1000, pageNo, 0, -1, keyword)
}
