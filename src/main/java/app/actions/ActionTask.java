/*
 * Runnable that selects one of several actions by an integer type and applies it to a single
 * untyped target, so one class can be posted as a callback for unrelated receivers. The
 * constructor stores the pair and run switches on type; the target's runtime class must match the
 * chosen case, or the cast in run throws ClassCastException.
 */
package app.actions;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.bootstrap.ToastUtils2;
import app.device2.DeviceTrack;

import com.applovin.impl.sdk.k_2;
import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.pop.PopNoticeDialog;
import com.brireria.cloudphonenet.ui.pop.PopLogoutCancel;
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;

public final class ActionTask implements Runnable {

    /**
     * Picks the branch in run: values 0 to 6 have their own cases, and every other value falls to
     * the Context toast.
     */
    public final int type;
    public final Object target;

    public ActionTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                PopLogoutCancel.invokeAnother((PopLogoutCancel) obj);
                return;
            case 1:
                ((Toolbar) obj).collapseActionView();
                return;
            case 2:
                PopNoticeDialog.handleConfirm((PopNoticeDialog) obj);
                return;
            case 3:
                k_2.b((k_2) obj);
                return;
            case 4:
                LoadModuleDecoratorTimeout.a((LoadOperationState) obj);
                return;
            case 5:
                NativeAd$adPlayCallback$1.b((NativeAd) obj);
                return;
            case 6:
                // Case 6 shows the system-initialization string as a toast, records "device_fault"
                // as the unlink reason with DeviceTrack, and finishes the activity last.
                ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) obj;
                int keyboardHeight = ObdeZaControlActivity.keyboardHeight;
                ToastUtils2.showToast(obdeZaControlActivity.getString(R.string.system_initialization));
                DeviceTrack.INSTANCE.markUnlink("device_fault");
                obdeZaControlActivity.finish();
                return;
            default:
                // 0 is Toast.LENGTH_SHORT, and the target must be a Context on this path.
                Toast.makeText((Context) obj, "请安装插件", 0).show();
                return;
        }
    }
}
