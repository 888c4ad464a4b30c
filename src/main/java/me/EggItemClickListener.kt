/*
 * Handles taps on the egg list. It first reports a tab-specific click event. A new-user egg then
 * opens the reward guide pop, while any other card has its click tracked and is passed to
 * BusinessKit. The Adjust egg events are sent in both cases. The loading popup lives on the
 * EggDelegate, so it is built once and reused across clicks.
 */
package me

import analytics.reportUserOperation
import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.ld.common.constants.SpecialEvent
import app.device2.LoginTracker
import org.json.JSONObject
import app.log.ServiceLocator
import app.track.PageTrackStore
import app.track.Tracker
import app.util.AdjustTracker
import app.util.BusinessKit

class EggItemClickListener(
    val eggDelegate: EggDelegate,
    val activity: MainActivity,
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Returns silently when the position is out of range or the item is not a CardRsp, so no
        // events are sent.
        val card = eggDelegate.eggAdapter.data.getOrNull(position) as? CardRsp ?: return
        val binding = eggDelegate.binding
        // Maps by enum ordinal, so reordering LightBottomBar.Tab changes which event is sent;
        // ordinal 1 and any ordinal above 3 give an empty name.
        val eventName = when (binding.bottomBar.currentTab.ordinal) {
            0 -> "eventegg_home_click"
            2 -> "eventegg_discover_click"
            3 -> "eventegg_me_click"
            else -> ""
        }
        if (eventName.isNotEmpty()) {
            LdAnalytics.getInstance().reportUserOperation(eventName)
        } else {
            ServiceLocator.logErrorMessage("egg click event is null!, trace event ignore")
        }
        if (card.isNewUserEgg) {
            // Built only on the first new-user egg click; later clicks reuse the stored popup.
            if (eggDelegate.loadingPopup == null) {
                val popupInfo = PopupInfo()
                popupInfo.isDismissOnBackPressed = true
                popupInfo.isDismissOnTouchOutside = true
                popupInfo.autoDismiss = true
                popupInfo.hasShadowBg = true
                popupInfo.atView = null
                popupInfo.touchPoint = null
                popupInfo.borderRadius = 15.0f
                popupInfo.hasBlurBg = false
                popupInfo.isMoveUpToKeyboard = true
                popupInfo.isRequestFocus = true
                popupInfo.maxWidth = 0
                popupInfo.autoFocusEditText = true
                popupInfo.hasNavigationBar = true
                popupInfo.enableDrag = true
                popupInfo.isDestroyOnDismiss = false
                popupInfo.keepScreenOn = false
                popupInfo.shadowBgColor = 0
                val loadingPopup = LoadingPopupView(activity, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                loadingPopup.popupInfo = popupInfo
                eggDelegate.loadingPopup = loadingPopup
            }
            // The two lambdas show and dismiss the shared loading popup; they read
            // eggDelegate.loadingPopup when invoked, not its value at this point.
            ServiceLocator.getConfigServer().showRewardGuidePop(
                activity,
                true,
                true,
                false,
                { eggDelegate.loadingPopup?.show() },
                { eggDelegate.loadingPopup?.dismiss() },
                null
            )
        } else {
            val adId = card.id
            val adName = card.title
            val json = JSONObject()
            LoginTracker.addRefInfo(json)
            // A failure while filling obj drops it, but the click is still sent with the ref info
            // and view_id.
            try {
                val obj = JSONObject()
                obj.put("device_num", LoginTracker.deviceNum)
                obj.put("ad_id", adId)
                obj.put("ad_name", adName ?: "")
                json.put("obj", obj)
            } catch (e: Throwable) {
            }
            json.put("view_id", "ad_content")
            Tracker.trackClickSite("phonelist_page", "easter_egg_ad", json)
            PageTrackStore.enterPage("easter_egg_ad", "ad_content")
            BusinessKit.handleCardMessage(card, null)
        }
        // Runs for both branches, after the tab event.
        AdjustTracker.trackByName("EVENT_HOME_EGG")
        AdjustTracker.trackEvent(SpecialEvent.EVENT_HOME_EGG)
    }
}
