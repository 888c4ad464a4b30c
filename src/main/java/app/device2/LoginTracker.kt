/*
 * Reports the phone-list home page's page views, clicks and dialog events, and keeps per-visit
 * flags in one process-wide object. Each report starts with addRefInfo (referrer fields plus a
 * "home" trace id). One of the add* helpers then nests device count, list state and caller extras
 * under "obj", and the result goes to a Tracker method. reportPageView opens a visit: it creates
 * the page view id that list and entry reports attach, and it sends entry clicks that were
 * deferred through the pending flags.
 */
package app.device2

import app.track.PageTrackStore
import app.track.PurchaseTracker
import app.track.Tracker
import com.ld.common.bean.CustomAppBean
import org.json.JSONObject

object LoginTracker {
    private const val PAGE_NAME = "phonelist_page"

    /**
     * Falls back to 0 when PurchaseTracker's JSON throws, and optInt also gives 0 when
     * login_status is absent.
     */
    fun getLoginStatus(): Int {
        return try {
            val json = PurchaseTracker.toJson()
            json.optInt("login_status")
        } catch (t: Throwable) {
            0
        }
    }

    var notificationShown = false
    var bannerShown = false
    var renewShown = false
    var purchaseShown = false

    /**
     * Set once the easter-egg ad exposure is reported, so it is sent once per process.
     */
    var eggExposureReported = false

    var hasLoginStatus = false

    var deviceNum = 0

    var pageViewId: String = ""
    var pageVisible = false

    var welfareRequested = false
    var welfarePending = false
    var customGameRequested = false
    var customGamePending = false
    var selectedApp: CustomAppBean? = null

    var listEmpty = true

    /**
     * Set once the page view of the current visit is reported; the home page clears it when it
     * shows again, so the page view is sent once per visit even if the list loads later.
     */
    var exposureReported = false

    /**
     * Exposure flags of the list header, the list and the footer for the current visit; the home
     * page clears them when it shows again.
     */
    var headerExposed = false
    var listExposed = false
    var footerExposed = false

    fun addRefInfo(obj: JSONObject) {
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        // Only null values are skipped; an empty string is still written, unlike the sync
        // tracker's version.
        refPage?.let { obj.put("ref_page", it) }
        refSite?.let { obj.put("ref_site", it) }
        refView?.let { obj.put("ref_view", it) }
        obj.put("trace_id", PageTrackStore.getOrCreateBusinessId("home"))
    }

    fun addDeviceInfo(obj: JSONObject, extra: (JSONObject) -> Unit) {
        // Any exception from building JSON or from the extra lambda is swallowed, which leaves obj
        // without an "obj" entry.
        try {
            val objObj = JSONObject()
            objObj.put("device_num", deviceNum)
            extra(objObj)
            obj.put("obj", objObj)
        } catch (_: Throwable) {
        }
    }

    fun addDeviceAndListState(obj: JSONObject, extra: (JSONObject) -> Unit) {
        try {
            val objObj = JSONObject()
            objObj.put("device_num", deviceNum)
            // listEmpty starts true, so reports sent before the list is marked populated say
            // "empty".
            objObj.put("list_state", if (listEmpty) "empty" else "populated")
            extra(objObj)
            obj.put("obj", objObj)
        } catch (_: Throwable) {
        }
    }

    fun addListState(obj: JSONObject) {
        try {
            val objObj = JSONObject()
            objObj.put("device_num", deviceNum)
            objObj.put("list_state", if (listEmpty) "empty" else "populated")
            obj.put("obj", objObj)
        } catch (_: Throwable) {
        }
    }

    fun addGameInfo(obj: JSONObject, bean: CustomAppBean?, index: Int) {
        // A null bean yields resource_id 0 and an empty game_name, and game_id is always empty.
        obj.put("resource_id", bean?.storeAppId ?: 0)
        obj.put("game_id", "")
        obj.put("game_name", bean?.name ?: "")
        obj.put("index", index)
    }

    fun reportPageView() {
        // A fresh id each time, so list and entry events sent after this one are tied to this page
        // view.
        pageViewId = PageTrackStore.generateUuid()
        pageVisible = true
        exposureReported = true
        // The requested flags are cleared before the pending checks, so each deferred entry click
        // is sent at most once per page view.
        welfareRequested = false
        customGameRequested = false
        val obj = JSONObject()
        addRefInfo(obj)
        addListState(obj)
        obj.put("page_view_id", pageViewId)
        Tracker.trackViewPage(PAGE_NAME, obj)
        PageTrackStore.setPageName(PAGE_NAME)
        // A welfare entry that was flagged before the page view is reported now, with rx_status
        // success and the new page_view_id.
        if (welfarePending) {
            welfarePending = false
            if (!welfareRequested) {
                welfareRequested = true
                reportEntryClick("welfare", null) { obj ->
                    obj.put("rx_status", "success")
                }
            }
        }
        if (customGamePending) {
            customGamePending = false
            if (!customGameRequested) {
                customGameRequested = true
                // resource_id is read from selectedApp when this event is sent, or 0 if nothing is
                // selected.
                reportEntryClick("custom_game", "game_icon") { obj ->
                    obj.put("resource_id", selectedApp?.storeAppId ?: 0)
                }
            }
        }
    }

    fun reportPhoneListView(viewId: String, extra: (JSONObject) -> Unit) {
        val obj = JSONObject()
        addRefInfo(obj)
        addDeviceAndListState(obj, extra)
        obj.put("view_id", viewId)
        obj.put("page_view_id", pageViewId)
        Tracker.trackClick(PAGE_NAME, obj)
        // Storing the view as pageTag makes it the ref_view of the next event's addRefInfo.
        PageTrackStore.pageTag = viewId
    }

    fun reportSiteView(site: String, viewId: String?, extra: (JSONObject) -> Unit) {
        val obj = JSONObject()
        addRefInfo(obj)
        addDeviceAndListState(obj, extra)
        viewId?.let { obj.put("view_id", it) }
        Tracker.trackClickSite(PAGE_NAME, site, obj)
        PageTrackStore.pageSite = site
        // Clearing pageTag when there is no view id keeps an older view from being sent as the
        // next referrer.
        if (viewId != null) {
            PageTrackStore.pageTag = viewId
        } else {
            PageTrackStore.pageTag = null
        }
    }

    fun reportEntryClick(site: String, viewId: String?, extra: (JSONObject) -> Unit) {
        val obj = JSONObject()
        addRefInfo(obj)
        addDeviceAndListState(obj, extra)
        viewId?.let { obj.put("view_id", it) }
        obj.put("page_view_id", pageViewId)
        // Unlike the other list reports, this does not update PageTrackStore's site or tag.
        Tracker.trackViewSite(PAGE_NAME, site, obj)
    }

    @JvmStatic
    fun reportHomeCardAd(adId: Int, viewId: String, adUrl: String?) {
        val obj = JSONObject()
        addRefInfo(obj)
        addDeviceInfo(obj) { objObj ->
            objObj.put("ad_id", adId)
            // ad_url is added only when non-empty, while ad_id is always sent next to device_num.
            if (!adUrl.isNullOrEmpty()) {
                objObj.put("ad_url", adUrl)
            }
        }
        obj.put("view_id", viewId)
        Tracker.trackClickDialog(PAGE_NAME, "home_card_ad", obj)
    }

    @JvmStatic
    fun reportNotificationPermission(viewId: String, permissionStatus: String) {
        val obj = JSONObject()
        addRefInfo(obj)
        // This builds its own "obj" without device_num or list_state; a JSON failure leaves it out
        // while the event is still sent.
        try {
            val objObj = JSONObject()
            objObj.put("permission_status", permissionStatus)
            obj.put("obj", objObj)
        } catch (_: Throwable) {
        }
        obj.put("view_id", viewId)
        Tracker.trackClickDialog(PAGE_NAME, "notification_permission", obj)
    }

    @JvmStatic
    fun reportPurchaseRenewEntry(viewId: String) {
        val obj = JSONObject()
        addRefInfo(obj)
        // The renew entry sends device count and list state but no page_view_id.
        addListState(obj)
        obj.put("view_id", viewId)
        Tracker.trackClickDialog(PAGE_NAME, "purchase_renew_entry", obj)
    }
}
