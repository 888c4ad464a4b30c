package app.phone

import app.timer2.TimerTaskModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

/**
 * Adds over TimerTaskModel the unchecked device-list page request.
 */
class ObdeZaRepository : TimerTaskModel() {

    /**
     * One page (1000 a page) of the account's devices of all card types and groups, in the given
     * order; the raw response reaches the caller unchecked.
     */
    suspend fun getPhoneListNoCheck(uid: String?, token: String?, pageNum: Int, orderBy: String?): ApiResponse<PhoneRsp> =
        executeHttp(false) { homeService.getYunPhonelist(uid, token, 1000, pageNum, 0, -1, orderBy) }
}
