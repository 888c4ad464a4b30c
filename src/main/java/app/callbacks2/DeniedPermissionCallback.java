/*
 * Finishes a permission request. On grant it runs the held ContextRouter. On denial it logs and
 * shows a timer dialog built from the tip, camera-permission, cancel and setting strings, passing
 * two ObdeZaControl actions and an EmptyCallbackAlt as its callbacks.
 */
package app.callbacks2;

import com.blankj.utilcode.util.PermissionUtils;
import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;

import java.util.LinkedHashMap;

import app.callbacks.ContextRouter;
import app.coroutine.CommonExtKtKt;
import app.dispatch2.EmptyCallbackAlt;
import app.log.ServiceLocator;
import app.util.DialogUtils;

public final class DeniedPermissionCallback implements PermissionUtils.SimpleCallback {
    public final ContextRouter callback;
    public final ObdeZaControlActivity activity;

    public DeniedPermissionCallback(ContextRouter contextRouter, ObdeZaControlActivity obdeZaControlActivity) {
        this.callback = contextRouter;
        this.activity = obdeZaControlActivity;
    }

    @Override
    public final void onDenied() {
        LinkedHashMap cache = ServiceLocator.serviceMap;
        ServiceLocator.logWithTag(null, "权限被拒, 弹出弹窗");
        // The four strings are looked up with the activity as context each time a denial arrives,
        // so they follow the activity's current configuration. Both action objects hold the same
        // activity, with kind value 1.
        DialogUtils.INSTANCE.showTimerDialog(CommonExtKtKt.getStringFromContext(R.string.tip, this.activity), CommonExtKtKt.getStringFromContext(R.string.camera_permission_dialog, this.activity), CommonExtKtKt.getStringFromContext(R.string.cancel, this.activity), CommonExtKtKt.getStringFromContext(R.string.setting, this.activity), 0L, new ObdeZaControlClearAction(this.activity, 1), new ObdeZaControlOpenAppAction(this.activity, 1), new EmptyCallbackAlt(6), null, 512);
    }

    @Override
    public final void onGranted() {
        // A grant does no logging or UI work here; what happens next is left to the router.
        this.callback.invoke();
    }
}
