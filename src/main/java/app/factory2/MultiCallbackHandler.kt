/*
 * Bundles five callback interfaces into one object, so a single instance can serve several
 * screens. It can act as an item click listener, a critical section, a permission callback, an Rx
 * consumer or a banner click listener. Only accept and onItemClick branch on caseId; the other
 * callbacks cast target the same way whatever caseId is. accept either switches the main screen to
 * the help tab or stores wallet pay types. onItemClick opens a game, forwards to popup handlers,
 * or switches accounts by login type.
 */
package app.factory2

import android.content.Intent
import android.view.View
import app.account.list.AccountFilterType
import app.account.list.AccountManagerViewModel
import app.log.ServiceLocator
import analytics.reportEvent
import app.report.reportEvent
import com.brireria.cloudphonenet.R
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent as ReportCategory
import com.ld.cloud.sdk.report.ktx.LdOperationProperties as ReportKey
import app.wallet3.WalletViewModel2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.hjq.permissions.OnPermissionCallback
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.common.bean.AccountState
import com.ld.common.bean.ThirdPartyAccountBean
import com.ld.help.fragment.DiscoveryFragment
import com.ld.help.h5game.PlayGameActivity
import com.ld.help.h5game.WebGameListActivity
import com.ld.help.pop.PopFeedback
import com.ld.network.entity.Result
import com.ld.obdeza.pop.PopFreeTrialOrder
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.functions.Consumer
import login.LoginManager2
import app.globals.ToastUtils2

/**
 * Shared callback for item clicks, permissions, Rx results and banner clicks;
 * [caseId] selects which screen's handler runs on [target].
 */
class MultiCallbackHandler(@JvmField val target: Any, @JvmField val caseId: Int) : OnItemClickListener, SynchronizationGuard.CriticalSection<Any?>, OnPermissionCallback, Consumer<Any?>, BannerViewPager.OnPageClickListener {
    override fun accept(value: Any?) {
    when (caseId) {
         // caseId 5 ignores the emitted value; it only changes the tab and reports the
         // discover-page view.
         5 -> {
    val activity = target as MainActivity;
    activity.switchTab(LightBottomBar.Tab.TAB_HELP);
    LdAnalytics.getInstance().reportEvent("discoverPage_view", "gift_pack")
            } 
            else -> {
    val vm = target as WalletViewModel2;
    val result = value as Result<*>?;
    // loadingData is set to true before the result is checked, whatever the result holds.
    vm.loadingData.value = true;
    // payTypesData changes only for an ok result with a non-empty list. A null, failed or empty
    // result keeps the previous pay types.
    if (result != null && result.isOk() && result.getData() != null && !(result.getData() as java.util.ArrayList<*>).isEmpty()) {
        vm.payTypesData.value = result.getData() as java.util.ArrayList<com.ld.common.bean.ApiPayTypeList>
    };
            }
        }
    }
    /**
     * Runs inside the synchronization guard's critical section. The R8-built app returns
     * WorkInitializer.a(target): the served datatransport runtime's WorkInitializer has no member a
     * (this step is its private lambda$ensureContextsScheduled$0, which the library runs itself
     * from ensureContextsScheduled), so the call can't be made; the cast stays and the result is
     * null, as that lambda's is.
     */
    override fun execute(): Any? { target as WorkInitializer; return null }
    /**
     * Denial adds no handling of its own and defers to the interface's default behaviour.
     */
    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
    super.onDenied(permissions, doNotAskAgain);
}
    override fun onPageClick(view: View?, position: Int) {
    (target as DiscoveryFragment).onBannerClicked(view, position)
}
    /**
     * Here target is the (Boolean) -> Unit callback itself. It receives allGranted, so a partial
     * grant passes false.
     */
    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
    val callback = target as Function1<Boolean, Unit>;
    ServiceLocator.log(null, "xx-permission callback:" + allGranted);
    callback(allGranted)
}
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (caseId) {
         0 -> {
    PopFeedback.onFeedbackItemClick(target as PopFeedback, adapter, view, position)
            } 
         1 -> {
    PopFreeTrialOrder.onPreInstallItemClick(target as PopFreeTrialOrder, adapter, view, position)
            } 
         3 -> {
    val d = target as WebGameListActivity;
    // A safe cast is used, so an item that is not a GameRecordBean leaves the click without
    // effect.
    val data = d.adapter.data[position] as? GameRecordBean;
    if (data != null) {
        ServiceLocator.logMessage(
            "click game:" + data.id + ", name:" + data.name
        );
        val gameUrl = data.gameUrl.orEmpty();
        val gameId = data.id;
        // A null or empty gameUrl becomes an empty string and shows a toast instead of opening
        // PlayGameActivity.
        if (gameUrl.isEmpty()) {
            ToastUtils2.showToast("fail, url is empty")
                        } else {
            val intent = Intent(d, PlayGameActivity::class.java).apply {
                this.putExtra("game_url", gameUrl)
                this.putExtra("game_id", gameId)
            };
            d.startActivity(intent)
        };
        // The click is reported whether or not the game opened, with an empty string when id is
        // null.
        LdAnalytics.getInstance().reportEvent(
            ReportCategory.USER_OPERATION,
            ReportKey.OPERATION_EVENT to "casualgamePage_click",
            ReportKey.GAME_ID to (data.id ?: "")
        )
    };
            } 
            else -> {
    // Reached for caseId 2 and for every caseId other than 0, 1 and 3.
    val s = target as AccountManagerActivity;
    val d = s.getViewModel() as AccountManagerViewModel;
    // Ignore clicks while an account switch is already running
    if (d.loading.value != true) {
        val es = s.adapter.data[position];
        if (es is AccountState) {
            // Clicking the account that is already logged in does nothing.
            if (LoginManager2.getInstance().getUid() == es.bean.uid) {
                return
            };
            when (es.bean.loginType) {
                5, 6 -> {
                    val bean = es.bean;
                    // Password logins need an account and a password, and type 6 also needs a
                    // countryCode. For example, type 6 with an empty countryCode shows the failure
                    // toast and logs out.
                    val cond =
                        bean.account.isEmpty() || bean.passwd.isEmpty() || (bean.loginType == 6 && bean.countryCode.isEmpty());
                    if (cond) {
                        s.showToastRes(R.string.account_manager_switch_failed);
                        s.logout()
                                } else {
                        // The spinner popup's options are set field by field, and the popup is
                        // stored on the activity as loadingPopup before it is shown.
                        val info = PopupInfo();
                        info.isDismissOnBackPressed = true;
                        info.isDismissOnTouchOutside = true;
                        info.autoDismiss = true;
                        info.hasShadowBg = true;
                        info.atView = null;
                        info.touchPoint = null;
                        info.borderRadius = 15.0f;
                        info.hasBlurBg = false;
                        info.isMoveUpToKeyboard = true;
                        info.isRequestFocus = true;
                        info.maxWidth = 0;
                        info.autoFocusEditText = true;
                        info.hasNavigationBar = true;
                        info.enableDrag = true;
                        info.isDestroyOnDismiss = false;
                        info.keepScreenOn = false;
                        info.shadowBgColor = 0;
                        val popup = LoadingPopupView(s, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner);
                        popup.popupInfo = info;
                        s.loadingPopup = popup;
                        popup.show();
                        // Type 5 goes to the email password login request and type 6 to the mobile
                        // one.
                        if (es.bean.loginType == 5) {
                            d.fetchEmailPwdLogin(es.bean)
                        } else {
                            if (es.bean.loginType == 6) {
                                d.fetchMobilePwdLogin(es.bean)
                            } else {
                                ServiceLocator.log(null, "切换账户-vm 不满足email/mobile cond, 已经滤掉");
                                d._state.value = AccountFilterType.NONE
                            }
                        }
                    }
                }
                // Types 2, 3 and 4 are not switched in place; the activity logs out instead.
                3, 2, 4 -> {
                    s.logout()
                }
                else -> {
                    // Other login types are only logged, so the click changes nothing on screen.
                    ServiceLocator.log(null, "账号切换存在异常情况");
                }
            }
        } else {
            // Any list item that is not an AccountState leads to a logout.
            if (es is ThirdPartyAccountBean) {
                s.logout()
            } else {
                s.logout()
            }
        }
    };
            }
        }
    }
}
