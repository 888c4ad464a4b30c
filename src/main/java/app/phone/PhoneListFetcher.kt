package app.phone

import app.timer2.TimerTaskModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

class PhoneListFetcher : TimerTaskModel() {
    /**
     * Forwards every argument unchanged to ObdeZaListSuspend, with this fetcher as owner, and
     * returns whatever executeHttp yields, which may be null.
     */
    suspend fun fetchPhoneList(
        url: String,
        uid: String,
        token: String,
        pageSize: Int,
        currentPage: Int,
        groupId: Int,
        remainedTimeSort: Int?
    ): ApiResponse<PhoneRsp> {
        return executeHttp(
            block = ObdeZaListSuspend(this, url, uid, token, pageSize, currentPage, groupId, remainedTimeSort)
        )
    }
}
