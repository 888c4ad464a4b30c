/*
 * Sends traceid analytics events for the my_page page: each call builds a JSON payload with
 * referrer fields, a business trace id and event-specific values, then passes it to the tracker.
 * Every tracking call is wrapped in runCatching, so any exception while building or sending is
 * swallowed. Page view and page leave also update the page tag or page name in the shared track
 * store after sending.
 */
package app.trace

import app.track.PageTrackStore
import app.track.Tracker
import kotlin.jvm.JvmStatic
import login.LoginManager2
import org.json.JSONObject

/**
 * traceid 埋点通用类
 *
 */
object TraceTracker {

    @JvmStatic
    fun trackViewClick(viewId: String) {
        runCatching {
            val data = JSONObject()
            addReferrerInfo(data)
            data.put(KEY_TRACE_ID, PageTrackStore.getOrCreateBusinessId(PAGE_ID))
            data.put(KEY_VIEW_ID, viewId)
            Tracker.trackClickDialog(
                PAGE_ID,
                EVENT_ID,
                data
            )

        }
    }

    @JvmStatic
    fun trackPageView(viewId: String) {
        runCatching {
            val data = JSONObject()
            addReferrerInfo(data)
            data.put(KEY_TRACE_ID, PageTrackStore.getOrCreateBusinessId(PAGE_ID))

            data.put(KEY_VIEW_ID, viewId)
            val obj = JSONObject()
            // Login state is encoded as 1 for logged in and 0 otherwise.
            obj.put("login_status", if (LoginManager2.getInstance().isLogged) 1 else 0)
            data.put("obj", obj)
            Tracker.trackClick(PAGE_ID, data)
            PageTrackStore.setPageTag(viewId)
        }
    }

    /**
     * Null or empty referrer values are left out rather than written as empty keys.
     */
    fun addReferrerInfo(obj: JSONObject) {
        val (ref_page, ref_site, ref_view) = PageTrackStore.getPageInfo()

        if (!ref_page.isNullOrEmpty()) {
            obj.put(KEY_REF_PAGE, ref_page)
        }

        if (!ref_site.isNullOrEmpty()) {
            obj.put(KEY_REF_SITE, ref_site)
        }

        if (!ref_view.isNullOrEmpty()) {
            obj.put(KEY_REF_VIEW, ref_view)
        }
    }

    fun trackPageLeave(pageName: String) {
        runCatching {
            val data = JSONObject()
            addReferrerInfo(data)

            data.put(KEY_TRACE_ID, PageTrackStore.getOrCreateBusinessId(PAGE_ID))
            // A fresh id for each call, written both at the top level and inside obj.
            val pageViewId = PageTrackStore.generateUuid()
            data.put("page_view_id", pageViewId)
            val obj = JSONObject()
            obj.put("page_view_id", pageViewId)
            data.put("obj", obj)
            Tracker.trackViewPage(pageName, data)
            PageTrackStore.pageName = pageName
        }
    }

    private const val KEY_TRACE_ID = "trace_id"
    private const val KEY_VIEW_ID = "view_id"
    private const val KEY_REF_PAGE = "ref_page"
    private const val KEY_REF_SITE = "ref_site"
    private const val KEY_REF_VIEW = "ref_view"
    private const val PAGE_ID = "my_page"
    private const val EVENT_ID = "activation_code_options"
}
