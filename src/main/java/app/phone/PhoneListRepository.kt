package app.phone

import app.timer2.TimerTaskModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse

/**
 * Pages through the account's devices for one card-type tab.
 */
class PhoneListRepository : TimerTaskModel() {

    /**
     * One page of devices of the given card type across all groups (groupId -1), in the given
     * order.
     */
    suspend fun filterList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        orderBy: String?
    ): ApiResponse<PhoneRsp> =
        executeHttp { homeService.getYunPhonelist(uid, token, size, current, cardType, -1, orderBy) }
}
