/*
 * Ends a record permission request. The activity's permission-requesting flag is cleared on both
 * outcomes. On grant the held ActionInvoker runs. On denial a timer dialog with the tip,
 * record-permission, cancel and setting strings is shown, with a reset action and a
 * DispatchFunction as its callbacks.
 */
package app.callbacks2;

import com.blankj.utilcode.util.PermissionUtils;
import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.delegate.ActionInvoker;

import app.coroutine.CommonExtKtKt;
import app.callback2.DispatchFunction;
import app.dispatch2.EmptyCallbackAlt;
import app.util.DialogUtils;

public final class RecordPermissionCallback implements PermissionUtils.SimpleCallback {
    public final ActionInvoker callback;
    public final ObdeZaControlActivity activity;

    public RecordPermissionCallback(ActionInvoker actionInvoker, ObdeZaControlActivity obdeZaControlActivity) {
        this.callback = actionInvoker;
        this.activity = obdeZaControlActivity;
    }

    @Override
    public final void onDenied() {
        // Cleared before the dialog opens, so the activity no longer counts as requesting while
        // the dialog is shown.
        this.activity.setPermissionRequesting(false);
        DialogUtils.INSTANCE.showTimerDialog(CommonExtKtKt.getStringFromContext(R.string.tip, this.activity), CommonExtKtKt.getStringFromContext(R.string.record_permission_dialog, this.activity), CommonExtKtKt.getStringFromContext(R.string.cancel, this.activity), CommonExtKtKt.getStringFromContext(R.string.setting, this.activity), 0L, new ObdeZaControlResetAction(this.activity, 1), new DispatchFunction(this.activity, 1), new EmptyCallbackAlt(6), null, 512);
    }

    @Override
    public final void onGranted() {
        // The action runs before the flag is cleared, so while it runs the activity still reports
        // a request in progress.
        this.callback.invoke();
        this.activity.setPermissionRequesting(false);
    }
}
