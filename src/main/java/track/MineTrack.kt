package track

import app.track.PageTrackStore
import app.track.Tracker
import org.json.JSONObject

/**
 * “我的”页（my_page）埋点。
 */
object MineTrack {
    private const val PAGE_ID = "my_page"

    /**
     * 写入公共字段：来源页 / 来源位置 / 来源控件（为空的不写）。
     */
    fun putCommon(obj: JSONObject) {
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        if (!refPage.isNullOrEmpty()) obj.put("ref_page", refPage)
        if (!refSite.isNullOrEmpty()) obj.put("ref_site", refSite)
        if (!refView.isNullOrEmpty()) obj.put("ref_view", refView)
    }

    /**
     * 页面内控件点击；viewId 记为之后页面的来源控件。埋点失败不影响调用方。
     */
    fun click(viewId: String) {
        runCatching {
            val obj = JSONObject()
            putCommon(obj)
            obj.put("trace_id", PageTrackStore.traceId(PAGE_ID))
            obj.put("view_id", viewId)
            Tracker.trackClick(PAGE_ID, obj)
            // Set after sending, so this click still reports the earlier referrer.
            PageTrackStore.pageTag = viewId
        }
    }
}
