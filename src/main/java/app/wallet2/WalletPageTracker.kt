/*
 * Sends wallet-page view and click events to the tracker, each JSON payload carrying referrer
 * fields from the page store, a trace id and the view id. A page view also stores its view id as
 * the page tag after sending, while a click leaves the tag unchanged. Both catch every exception,
 * so tracking problems never reach the caller.
 */
package app.wallet2

import app.track.PageTrackStore
import app.track.Tracker
import org.json.JSONObject

object WalletPageTracker {

    /**
     * 打开页面上报统计数据接口
     * @param viewId 页面ID
     */
    @JvmStatic
    fun reportPageView(viewId: String) {
        // Any failure while building or sending the event is swallowed, and the page tag is then
        // not updated.
        kotlin.runCatching {
            val json = JSONObject()
            addReferrerFields(json)
            // Uses the same "wallet_page" key as trackClick, so both event kinds look up their
            // trace id under one business key.
            json.put("trace_id", PageTrackStore.getOrCreateBusinessId("wallet_page"))
            json.put("view_id", viewId)
            val trackName: String = "wallet_page"
            Tracker.trackClick(trackName, json)
            // 记录为当前页面，供后续上报来源使用
            PageTrackStore.setPageTag(viewId)
        }
    }

    /** Reports a click on the wallet page; unlike [reportPageView] the page tag stays as it is. */
    @JvmStatic
    fun trackClick(viewId: String) {
        kotlin.runCatching {
            val json = JSONObject()
            addReferrerFields(json)
            json.put("trace_id", PageTrackStore.getOrCreateBusinessId("wallet_page"))
            json.put("view_id", viewId)
            Tracker.trackClick("wallet_page", json)
        }
    }

    @JvmStatic
    fun addReferrerFields(json: JSONObject) {
        // Only non-empty referrer values are written; a null or empty value leaves its key out of
        // the payload entirely.
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        if (!refPage.isNullOrEmpty()) {
            json.put("ref_page", refPage)
        }
        if (!refSite.isNullOrEmpty()) {
            json.put("ref_site", refSite)
        }
        if (!refView.isNullOrEmpty()) {
            json.put("ref_view", refView)
        }
    }
}
