/*
 * Defers one homeService.getYunPhonelist page request as a suspend lambda.
 */
package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class ObdeZaListSuspend(private val holder: PhoneListFetcher, private val first: String, private val second: String, private val third: String, private val page: Int, private val pageSize: Int, private val type: Int, private val groupId: Int?) : suspend () -> ApiResponse<PhoneRsp> {
    /**
     * A fixed 0 goes between pageSize and type, and a null groupId is passed through as is.
     */
    override suspend fun invoke(): ApiResponse<PhoneRsp> = holder.homeService.getYunPhonelist(first, second, third, page, pageSize, 0, type, groupId)
}
