/*
 * Sends reward page analytics through Tracker. startPageView opens a page view with a fresh id and
 * clears the dedup set, and reportRewardEvent then sends each site at most once under that id.
 * Entry clicks and page-end views do not use the id; they record the site or page name in
 * PageTrackStore. putRefFields adds that store's referrer fields and reward_page trace id.
 */
package app.reward2

import app.track.PageTrackStore
import app.track.Tracker
import login.LoginManager2
import org.json.JSONObject

object RewardPageViewTracker {
    /**
     * When false, reportRewardEvent sends nothing; startPageView does not check it.
     */
    var enabled = false
    var pageViewId: String = ""
        private set
    /**
     * Holds the "pageViewId|site" keys already sent in the current page view.
     */
    private val sentEvents = HashSet<String>()

    var pageStarted = false
    val pendingEvents = HashSet<String>()

    @JvmStatic
    fun reportTopToolbar(viewId: String) = enterPageSimple("top_toolbar", viewId)

    @JvmStatic
    fun reportQuickTasks(viewId: String) = enterPageSimple("quick_tasks", viewId)

    /**
     * Referrer fields are added only when non-empty, but the trace id is always put.
     */
    private fun putRefFields(obj: JSONObject) {
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        if (!refPage.isNullOrEmpty()) obj.put("ref_page", refPage)
        if (!refSite.isNullOrEmpty()) obj.put("ref_site", refSite)
        if (!refView.isNullOrEmpty()) obj.put("ref_view", refView)
        obj.put("trace_id", PageTrackStore.getOrCreateBusinessId("reward_page"))
    }

    fun reportRewardEvent(site: String) {
        runCatching {
            // runCatching is inline, so these returns leave reportRewardEvent itself; exceptions
            // thrown while tracking are swallowed.
            if (!enabled || pageViewId.isEmpty()) return
            val key = "$pageViewId|$site"
            // add returns false for a duplicate, so a repeat site in the same page view is dropped
            // until startPageView or reset clears the set.
            if (!sentEvents.add(key)) return
            val obj = JSONObject()
            obj.put("page_view_id", pageViewId)
            val params = JSONObject()
            params.put("obj", obj)
            Tracker.instance.trackViewSite("reward_page", site, params)
        }
    }

    fun startPageView() {
        // Each call makes a new id, so sites already sent under the old one can be sent again.
        pageViewId = PageTrackStore.generateUuid()
        sentEvents.clear()
        pendingEvents.clear()
        pageStarted = false
        val param = JSONObject()
        putRefFields(param)
        val obj = JSONObject()
        obj.put("page_view_id", pageViewId)
        obj.put("login_status", if (LoginManager2.getInstance().isLogged()) 1 else 0)
        param.put("page_view_id", pageViewId)
        param.put("obj", obj)
        Tracker.instance.trackViewPage("reward_page", param)
        PageTrackStore.setPageName("reward_page")
    }

    // 上报奖励页入口点击，并记录当前 site 与 viewId
    fun enterPage(cachePageName: String, viewId: String, gameName: String = "", resourceId: String = "") {
        runCatching {
            val obj = JSONObject()
            obj.put("game_name", gameName)
            // For example, viewId "daily" with no resourceId gives "reward_daily_entry", while
            // "recharge_game" gives an empty id.
            val resolvedResourceId = resourceId.ifEmpty {
                // recharge_game 使用空 ID；
                // 其余场景按 reward_{viewId}_entry 规范
                if (viewId == "recharge_game") ""
                else "reward_${viewId}_entry"
            }
            obj.put("resource_id", resolvedResourceId)
            val param = JSONObject()
            putRefFields(param)
            param.put("view_id", viewId)
            param.put("obj", obj)
            Tracker.instance.trackClickSite("reward_page", cachePageName, param)
            PageTrackStore.enterPage(
                site = cachePageName,
                viewId = viewId
            )
        }
    }

    /**
     * Ends the tracking of the current page view: later events are dropped until the next
     * startPageView.
     */
    fun reset() {
        pageViewId = ""
        sentEvents.clear()
        pendingEvents.clear()
        pageStarted = false
    }

    private fun enterPageSimple(cachePageName: String, viewId: String) =
        enterPage(
            cachePageName =cachePageName,
            viewId = viewId,
            gameName = "",
            resourceId = ""
        )

    fun endPage(pageName: String) {
        runCatching {
            val eggEndParam = JSONObject()
            putRefFields(eggEndParam)
            // The end view gets its own new id; pageViewId is left unchanged.
            val eggEndId = PageTrackStore.generateUuid()
            val eggObj = JSONObject()
            eggObj.put("page_view_id", eggEndId)
            eggEndParam.put("page_view_id", eggEndId)
            eggEndParam.put("obj", eggObj)
            Tracker.instance.trackViewPage(pageName, eggEndParam)
            PageTrackStore.setPageName(pageName)
        }
    }

}
