/*
 * One class implements six callback interfaces, and each override casts the captured target to the
 * single type that callback serves. An instance must therefore only be registered where its target
 * matches that callback; any other target makes the unchecked cast throw ClassCastException. The
 * callbacks cover a deferred remote-config provider, a wallet error consumer, a floating button,
 * bottom-bar tabs, list item children and list load-more paging. No state is shared between them
 * beyond target.
 */
package com.google.firebase.crashlytics.internal

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bootstrap.ToastUtils2
import app.coroutine.hideView
import app.coroutine.showView
import app.device2.DeviceTrack
import app.log.ServiceLocator
import analytics.reportUserOperationFrom
import app.route.LoginIntentHolder
import app.route.RouteAction
import app.supplier.PhoneListViewModel
import app.track.PageTrackStore
import app.track.Tracker
import app.util.AdjustTracker
import app.util.AppLogger
import app.wallet3.WalletViewModel2
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.welfare.component.CorSelectAllDeviceActivity
import com.ld.obdeza.R
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.view.DragFloatActionButton
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import com.brireria.cloudphonenet.ui.view.LightBottomBar.Tab
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import login.LoginManager2
import org.json.JSONObject
import ui.action.ActionDispatcher
import ui.binding3.CloudPhonePlayerBinding

class c_2(
    private val target: Any
) : Deferred.DeferredHandler<Any?>,
    OnLoadMoreListener,
    OnItemChildClickListener,
    DragFloatActionButton.OnClickListener,
    LightBottomBar.OnTabClickListener,
    Consumer<Any?> {

    override fun handle(provider: Provider<Any?>) {
        // Target must be a CrashlyticsRemoteConfigListener; the listener and provider are handed
        // to RemoteConfigDeferredProxy.a unchanged.
        val listener = target as CrashlyticsRemoteConfigListener
        RemoteConfigDeferredProxy.a(listener, provider)
    }

    override fun accept(param: Any?) {
        val viewModel = target as WalletViewModel2
        // param is read as a nullable Throwable; loadingData is set to true whether or not an
        // error arrived, and only a non-null error is logged and shown as a toast with its
        // message.
        val error = param as Throwable?
        viewModel.loadingData.setValue(true)
        if (error != null) {
            AppLogger.logError("serverRecordOrderInfo error  --> ${error.message}")
            ToastUtils2.show(error.message)
        }
    }

    override fun onClick() {
        val activity = target as ObdeZaControlActivity
        val state = ObdeZaControlActivity.keyboardHeight
        // The click is reported before the menu opens, and the menu is anchored to floatButtonTwo,
        // which requires activity.binding to be a CloudPhonePlayerBinding.
        DeviceTrack.floatingBallClick()
        activity.showFloatingMenu((activity.binding as CloudPhonePlayerBinding).floatButtonTwo)
    }

    override fun onClickTab(
        tab: Tab,
        animated: Boolean
    ) {
        val activity = target as MainActivity
        val initialTab = MainActivity.INITIAL_INDEX
        val loginManager = LoginManager2.getInstance()
        // Guests never switch tabs: the request is saved as a pending route to /module_main/main
        // with page_index set to the tab's ordinal and autoAction switchTab, the guest login
        // screen is launched, and the method returns before the pager moves.
        if (!loginManager.isLogged) {
            val serviceMap = ServiceLocator.serviceMap
            ServiceLocator.logBusinessWithTag("guest-tab", "拦截切 tab: $tab")
            val routeMap = HashMap<String, Any>()
            val routePath = "/module_main/main"
            val tabIndex = tab.ordinal
            routeMap["page_index"] = tabIndex
            routeMap["autoAction"] = "switchTab"
            LoginIntentHolder.save(RouteAction.RouteJump(routePath, routeMap))
            LauncherArouterHelper.launchLoginForGuest()
            return
        }
        // The pager index is the tab's ordinal, so the Tab enum order must match the pager's page
        // order; false switches without smooth scrolling.
        activity.viewPager.setCurrentItem(tab.ordinal, false)
        val tabHome = Tab.TAB_HOME
        val tabReward = Tab.TAB_REWARD
        // Maps the tab to a tracking page name; any tab other than home, reward and help falls to
        // my_page.
        val targetTab = if (tab == tabHome) {
            "phonelist_page"
        } else if (tab == tabReward) {
            "reward_page"
        } else if (tab == Tab.TAB_HELP) {
            "tutorial_list"
        } else {
            "my_page"
        }
        // --- Reporter start ---
        val businessId = when (targetTab) {
            "phonelist_page" -> "home"
            "reward_page" -> "reward_page"
            "my_page" -> "my_page"
            "tutorial_list" -> "tutorial_list"
            else -> targetTab
        }
        // Only phonelist_page is renamed, to home; the other page names are used as their own
        // business id.
        PageTrackStore.putBusinessId(businessId)
        // The click is attributed to the page currently stored in PageTrackStore, falling back to
        // phonelist_page when none is set, and that page name is written back afterwards with the
        // bottom_tab site and switch_tab tag.
        val pageName = PageTrackStore.pageName ?: "phonelist_page"
        val obj2 = JSONObject().apply {
            put("target_tab", targetTab)
        }
        val objDetail = JSONObject().apply {
            // The payload nests the target tab under obj beside the trace id; view_id is added to
            // the same object just before it is sent.
            put("trace_id", PageTrackStore.getOrCreateBusinessId(businessId))
            put("obj", obj2)
        }
        val tagName2 = "switch_tab"
        Tracker.trackClickSite(pageName, "bottom_tab", objDetail.apply {
            put("view_id", tagName2)
        })
        PageTrackStore.setPageName(pageName)
        PageTrackStore.setPageSite("bottom_tab")
        PageTrackStore.setPageTag("switch_tab")
        // --- Reporter end ---
        if (tab == tabReward) {
            // Extra reports depend on the tab: reward sends an AdjustTracker event, help sends a
            // discoverPage_view operation, and the other tabs send nothing more.
            AdjustTracker.trackPlain("click_福利点击")
        } else if (tab == Tab.TAB_HELP) {
            LdAnalytics.getInstance().reportUserOperationFrom("discoverPage_view", "tab_click")
        }
        val eggDelegate = activity.eggDelegate
        // On the reward tab the egg delegate's list is hidden and the method stops; on any other
        // tab it is shown, with the call skipped when visibility is already 0, which is
        // View.VISIBLE.
        if (tab == tabReward) {
            eggDelegate.binding.recyclerView.hideView()
            return
        }
        if (eggDelegate.binding.recyclerView.visibility == 0) return
        eggDelegate.binding.recyclerView.showView()
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = target as IpProxyBatchUnbindDeviceActivity
        val defaultFlag = IpProxyBatchUnbindDeviceActivity.DEFAULT_FLAG
        // Only taps on the selection flag view toggle the item; other child views in the row are
        // ignored. position indexes selectDeviceAdapter.data directly, so it must be valid there,
        // and the one row is redrawn before updateBottomBar runs.
        if (view.id == R.id.aiv_item_select_flag) {
            val item = activity.selectDeviceAdapter.data[position]
            var selected = item.isSelected
            val newState = !selected
            item.isSelected = newState
            activity.selectDeviceAdapter.notifyItemChanged(position)
            activity.updateBottomBar()
        }
    }

    override fun onLoadMore() {
        val activity = target as CorSelectAllDeviceActivity
        val defaultCode = CorSelectAllDeviceActivity.DEFAULT_CODE
        val viewModel = activity.viewModel as PhoneListViewModel
        // The dispatcher is built on every call but invoked only once the last page has already
        // been loaded.
        val callback = ActionDispatcher(activity, 1)
        val currentPhoneRsp = viewModel.phoneListLiveData.getValue()
        // Nothing happens until a phone list has arrived. With pages 5 and pageNum 3, pageNum
        // becomes 4 and the next page is fetched in viewModelScope; once pageNum reaches 5 the
        // dispatcher runs instead.
        if (currentPhoneRsp != null) {
            if (viewModel.pageNum < currentPhoneRsp.pages) {
                viewModel.pageNum++
                viewModel.viewModelScope.launch {
                    viewModel.fetchPhoneList()
                }
            } else {
                callback.invoke()
            }
            return
        }
    }
}
