package me

import analytics.AnalyticsHelper
import android.view.View
import app.callback2.MultiActionLambda
import app.callback2.UiActionFunction
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import app.device.AnalyticsEvent
import app.device2.PhoneListTracker
import org.json.JSONObject
import app.log.ServiceLocator
import app.track.PageTrackStore
import app.track.Tracker
import app.util.AdjustTracker
import app.util.BusinessKit

/**
 * Logs the tab-specific click event, then either opens the new-user reward guide or reports the
 * click and opens the card.
 */
class EggItemClickListener(
    val eggDelegate: EggDelegate,
    val activity: MainActivity,
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val card = eggDelegate.eggAdapter.data.getOrNull(position) as? CardRsp ?: return
        val binding = eggDelegate.binding
        // Tab ordinals 0, 2 and 3 map to event names, and any other tab leaves the name empty, so
        // only an error is logged.
        val eventName = when (binding.bottomBar.currentTab.ordinal) {
            0 -> "eventegg_home_click"
            2 -> "eventegg_discover_click"
            3 -> "eventegg_me_click"
            else -> ""
        }
        if (eventName.isNotEmpty()) {
            AnalyticsHelper.logEvent(LdAnalytics.getInstance(), eventName)
        } else {
            ServiceLocator.logError("egg click event is null!, trace event ignore")
        }
        if (card.isNewUserEgg) {
            // The loading popup is built once and kept on the delegate for reuse on later clicks.
            if (eggDelegate.loadingPopup == null) {
                val popupInfo = PopupInfo()
                popupInfo.a = true
                popupInfo.b = true
                popupInfo.c = true
                popupInfo.d = true
                popupInfo.e = null
                popupInfo.f = null
                popupInfo.h = 15.0f
                popupInfo.i = false
                popupInfo.k = true
                popupInfo.l = true
                popupInfo.m = 0
                popupInfo.n = true
                popupInfo.o = true
                popupInfo.p = true
                popupInfo.q = false
                popupInfo.r = false
                popupInfo.s = 0
                val loadingPopup = LoadingPopupView(activity, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                loadingPopup.popupInfo = popupInfo
                eggDelegate.loadingPopup = loadingPopup
            }
            ServiceLocator.getConfigServer().showRewardGuidePop(
                activity,
                true,
                true,
                false,
                UiActionFunction(eggDelegate, 3),
                MultiActionLambda(eggDelegate, 3),
                null
            )
        } else {
            val adId = card.id
            val adName = card.title
            val json = JSONObject()
            PhoneListTracker.putCommonParams(json)
            try {
                val obj = JSONObject()
                obj.put("device_num", PhoneListTracker.deviceNum)
                obj.put("ad_id", adId)
                obj.put("ad_name", adName ?: "")
                json.put("obj", obj)
            } catch (e: Throwable) {
            }
            json.put("view_id", "ad_content")
            Tracker.trackClick("phonelist_page", "easter_egg_ad", json)
            // The page site and view id are stored before handling the card, so tracking during
            // that handling can read them.
            PageTrackStore.site = "easter_egg_ad"
            PageTrackStore.viewId = "ad_content"
            BusinessKit.handleCardMessage(card, null)
        }
        // Both Adjust events are sent for every card click that reaches this point, whichever
        // branch ran.
        AdjustTracker.trackByName("EVENT_HOME_EGG")
        AdjustTracker.trackEvent(AnalyticsEvent.EVENT_HOME_EGG)
    }
}
