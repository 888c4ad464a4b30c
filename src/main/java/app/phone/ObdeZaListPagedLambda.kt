package app.phone

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

internal class ObdeZaListPagedLambda(private val owner: CloudRepository, private val appId: String, private val token: String, private val pageNum: Int, private val pageSize: Int, private val status: Int) : suspend () -> ApiResponse<PhoneRsp> {
    /**
     * Passes null in the fifth position, where ObdeZaListLambda2 passes -1 in its sixth.
     */
    override suspend fun invoke(): ApiResponse<PhoneRsp> = owner.homeService.getYunPhonelist(appId, token, pageNum, pageSize, null, status)
}
