package app.factory2

import android.content.Intent
import android.view.View
import app.account.list.AccountFilterType
import app.account.list.AccountManagerViewModel
import app.log.ServiceLocator
import app.report.AnalyticsReporter
import app.report.ReportCategory
import app.report.ReportKey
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
    /**
     * As an Rx consumer, caseId 5 opens the help tab, and every other id handles a wallet list
     * result.
     */
    override fun accept(value: Any?) {
    when (caseId) {
         5 -> {
    val activity = target as MainActivity;
    activity.selectTab(LightBottomBar.Tab.TAB_HELP);
    AnalyticsReporter.reportEvent(LdAnalytics.getInstance(), "discoverPage_view", "gift_pack")
            } 
            else -> {
    val vm = target as WalletViewModel2;
    val result = value as Result<*>?;
    // The loaded flag is set whatever the result is, so the loading state ends on failure too.
    vm.loadedLiveData.value = true;
    // The list is replaced only by a non-empty, successful result; failed, null or empty results
    // keep the old list.
    if (result != null && result.isOk() && result.getData() != null && !(result.getData() as java.util.ArrayList<*>).isEmpty()) {
        vm.listLiveData.value = result.getData() as java.util.ArrayList<*>
    };
            }
        }
    }
    /**
     * Runs inside the synchronization guard's critical section and returns what WorkInitializer.a
     * gives back.
     */
    override fun execute(): Any? = WorkInitializer.a(target as WorkInitializer)
    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
    super.onDenied(permissions, doNotAskAgain);
}
    override fun onPageClick(view: View?, position: Int) {
    DiscoveryFragment.onBannerClicked(target as DiscoveryFragment, view, position)
}
    override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
    // For permission callbacks, target is a one-argument function that receives whether every
    // permission was granted.
    val callback = target as Function1<Boolean, Unit>;
    ServiceLocator.log(null, "xx-permission callback:" + allGranted);
    callback(allGranted)
}
    /**
     * Item clicks use caseId 0, 1 and 3; caseId 2 and any other id are handled as account
     * switching.
     */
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
    // Items that are not GameRecordBean are ignored with no toast and no report.
    val data = d.adapter.data[position] as? GameRecordBean;
    if (data != null) {
        ServiceLocator.logMessage(
            "click game:" + data.id + ", name:" + data.name
        );
        val gameUrl = data.gameUrl.orEmpty();
        val gameId = data.id;
        // An empty or null game url shows a toast instead of opening the player.
        if (gameUrl.isEmpty()) {
            ToastUtils2.showToast("fail, url is empty")
                        } else {
            val intent = Intent(d, PlayGameActivity::class.java).apply {
                this.putExtra("game_url", gameUrl)
                this.putExtra("game_id", gameId)
            };
            d.startActivity(intent)
        };
        // The click is reported whether or not the game opened; a null id is reported as an empty
        // string.
        AnalyticsReporter.report(
            LdAnalytics.getInstance(),
            ReportCategory.USER_OPERATION,
            ReportKey.OPERATION_EVENT to "casualgamePage_click",
            ReportKey.GAME_ID to (data.id ?: "")
        )
    };
            } 
            else -> {
    val s = target as AccountManagerActivity;
    val d = s.getViewModel() as AccountManagerViewModel;
    // Ignore clicks while an account switch is already running
    if (d.getSwitchingLiveData().value != true) {
        val es = s.adapter.data[position];
        if (es is AccountState) {
            // Clicking the account already logged in does nothing.
            if (LoginManager2.getInstance().getUid() == es.bean.uid) {
                return
            };
            when (es.bean.loginType) {
                5, 6 -> {
                    val bean = es.bean;
                    // Both email and mobile logins need an account and password; a mobile login
                    // also needs a country code. If any is missing, the user is logged out.
                    val cond =
                        bean.account.isEmpty() || bean.passwd.isEmpty() || (bean.loginType == 6 && bean.countryCode.isEmpty());
                    if (cond) {
                        s.showShortToastRes(2131951662);
                        s.logout()
                                } else {
                        // Popup options are set field by field, and the popup is kept on the
                        // activity so it can be closed later.
                        val info = PopupInfo();
                        info.a = true;
                        info.b = true;
                        info.c = true;
                        info.d = true;
                        info.e = null;
                        info.f = null;
                        info.h = 15.0f;
                        info.i = false;
                        info.k = true;
                        info.l = true;
                        info.m = 0;
                        info.n = true;
                        info.o = true;
                        info.p = true;
                        info.q = false;
                        info.r = false;
                        info.s = 0;
                        val popup = LoadingPopupView(s, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner);
                        popup.popupInfo = info;
                        s.loadingPopup = popup;
                        popup.show();
                        // Inside the 5 or 6 branch, the final else cannot be reached; it only logs
                        // and resets the filter.
                        if (es.bean.loginType == 5) {
                            d.fetchEmailPwdLogin(es.bean)
                        } else {
                            if (es.bean.loginType == 6) {
                                d.fetchMobilePwdLogin(es.bean)
                            } else {
                                ServiceLocator.log(null, "切换账户-vm 不满足email/mobile cond, 已经滤掉");
                                d.getFilterTypeLiveData().value = AccountFilterType.NONE
                            }
                        }
                    }
                }
                // Login types 2, 3 and 4 cannot be switched in place, so the user is logged out.
                3, 2, 4 -> {
                    s.logout()
                }
                else -> {
                    ServiceLocator.log(null, "账号切换存在异常情况");
                }
            }
        } else {
            // Third-party accounts and any other item type both end in logout.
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
