/*
 * Runnable that maps an integer type to one action on an untyped target, in the same way as
 * ActionTask but for a different set of receivers. The constructor records type and target; run
 * casts the target to the class its case expects, so a mismatched pair throws ClassCastException
 * when the task runs. Types 0 through 7 each call one static helper, and every other value is
 * treated as a proxy list refresh.
 */
package app.actions;

import com.applovin.impl.v9_2;
import com.applovin.impl.y4_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessaging$Internal;
import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.pop.PopNoticeDialog;
import com.brireria.cloudphonenet.ui.pop.PopLogoutCancel;
import com.qiyukf.uikit.session.module.input.BottomLayoutHelper;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;

public final class DispatchTask implements Runnable {

    public final int type;
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                PopLogoutCancel.invokeGiveUp((PopLogoutCancel) obj);
                return;
            case 1:
                PopNoticeDialog.handleDismiss((PopNoticeDialog) obj);
                return;
            case 2:
                v9_2.H((v9_2) obj);
                return;
            case 3:
                y4_2.h((y4_2) obj);
                return;
            case 4:
                FirebaseMessaging$Internal.e((FirebaseMessaging) obj);
                return;
            case 5:
                BaseDialogFragment.dismissSafely((BaseDialogFragment) obj);
                return;
            case 6:
                BottomLayoutHelper.a((BottomLayoutHelper) obj);
                return;
            case 7:
                NativeAd$adPlayCallback$1.f((NativeAd) obj);
                return;
            default:
                // The refresh stops the pending load and the refresh indicator first. It then
                // stores the current search keyword and resets paging with initPage(true). Both
                // are set before requestPage, which is called last, so they are in place when it
                // runs.
                IpProxyListActivity ipProxyListActivity = (IpProxyListActivity) obj;
                int initialPage = IpProxyListActivity.INITIAL_PAGE;
                ipProxyListActivity.cancelPendingLoad();
                ipProxyListActivity.finishRefreshing();
                ipProxyListActivity.getViewModel().setKeyword(ipProxyListActivity.getSearchKeyword());
                ipProxyListActivity.getViewModel().initPage(true);
                ipProxyListActivity.requestPage();
                return;
        }
    }
}
