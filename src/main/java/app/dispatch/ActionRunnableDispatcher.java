/*
 * Runs one of seven single-target actions chosen by kind: renewing from a preview, three
 * ad-library steps, a tips popup callback, leaving the unbind-device screen for the proxy list, or
 * warning about cloud disk space. Kinds 0 to 5 are explicit, and any other value shows the warning
 * dialog on the control screen. The target's type must match the kind, or run throws a
 * ClassCastException.
 */
package app.dispatch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.applovin.impl.x9_2;
import app.base.BaseActivity2;
import app.coroutine.CommonExtKtKt;
import app.util.DialogUtils;
import money.DialogCallback;
import com.ld.common.R;
import com.ld.library.virtual.PopVaTips;
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.pop.PopPreview;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;

public final class ActionRunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopPreview.launchRenew((PopPreview) target);
                break;
            case 1:
                com.applovin.impl.sdk.j_2.o((com.applovin.impl.sdk.j_2) target);
                break;
            case 2:
                x9_2.D((x9_2) target);
                break;
            case 3:
                BannerAd$adPlayCallback$1.a((BannerAd) target);
                break;
            case 4:
                PopVaTips.invokeLeftBlock((PopVaTips) target);
                break;
            case 5:
                {
                    BaseActivity2 activity = (IpProxyBatchUnbindDeviceActivity) target;
                    // Flags: clear top | single top
                    ARouter.getInstance().build("/module_phone/ip_proxy_list").withFlags(603979776).navigation();
                    // The list route is opened first and this screen is finished afterwards, so
                    // the user lands on the list instead of returning to the unbind screen.
                    activity.finish();
                    break;
                }
            default:
                {
                    // The title, message and confirm label are all resolved against this activity,
                    // so they follow its resources and locale. A new DialogCallback(3) is passed
                    // as the dialog's callback.
                    ObdeZaControlActivity activity = (ObdeZaControlActivity) target;
                    // 128 is the default-argument mask for the Kotlin $default helper and tells it
                    // which parameters use their defaults; it must stay in step with the argument
                    // list.
                    // -1 keeps the dialog's default icon, radius and line spacing.
                    DialogUtils.INSTANCE.showSelectDialog(CommonExtKtKt.getStringFromContext(R.string.warm_tip, activity),
                            CommonExtKtKt.getStringFromContext(R.string.yun_disk_space_enough, activity),
                            "", CommonExtKtKt.getStringFromContext(R.string.determine, activity), -1, -1, -1f, new DialogCallback(3), 0);
                    break;
                }
        }
    }

}
