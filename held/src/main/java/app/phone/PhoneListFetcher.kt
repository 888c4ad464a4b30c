package app.phone

import app.calltrace.executeHttp
import app.timer2.TimerTaskModel

class PhoneListFetcher : TimerTaskModel() {
    /**
     * Forwards every argument unchanged to ObdeZaListSuspend, with this fetcher as owner, and
     * returns whatever executeHttp yields, which may be null.
     */
    suspend fun fetchPhoneList(
        token: String,
        groupId: String?,
        keywords: String?,
        pageNow: Int,
        pageSize: Int,
        lifecircle: Int,
        iptv: Int?
    ): BaseEntity<*>? {
        return executeHttp(
            httpRequestLambda = ObdeZaListSuspend(
                owner = this,
                token = token,
                groupId = groupId,
                keywords = keywords,
                pageNow = pageNow,
                pageSize = pageSize,
                lifecircle = lifecircle,
                iptv = iptv
            )
        )
    }
}
