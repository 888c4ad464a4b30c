/*
 * Zero-argument action on the control activity whose type selects one of two jobs. Type 0 sets the
 * view model's refresh event to null. Any other type marks wifi as connected on the view model,
 * then starts the launch intent for this app's own package, choosing a context that suits whether
 * the app is in the foreground. Both branches return Unit.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.Utils;
import com.ld.obdeza.activity.ObdeZaControlActivity;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObdeZaControlOpenAppAction implements Function0 {
    /**
     * Fixed at construction; only 0 is special, and all other values share the launching branch.
     */
    public final int type;
    public final ObdeZaControlActivity activity;

    public ObdeZaControlOpenAppAction(final ObdeZaControlActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int type = this.type;
        final ObdeZaControlActivity activity = this.activity;
        switch (type) {
            default: {
                final int keyboardHeight = ObdeZaControlActivity.keyboardHeight;
                final CloudPlayViewModel cloudPlayViewModel = activity.getViewModel();
                // Written before the launch, so the flag already holds true by the time the launch
                // intent is started.
                cloudPlayViewModel.isWifiConnected = Boolean.TRUE;
                // Launch intent for the package this activity belongs to, so the app brings up its
                // own entry screen.
                final Intent a = IntentUtils.getLaunchAppIntent(activity.getPackageName());
                Context context;
                // When the app is in the background the app context from Utils.getApp() is used.
                // Otherwise the top activity is tried first and the app context is the fallback.
                if (!AppUtils.isAppForeground()) {
                    context = Utils.getApp();
                }
                else {
                    context = ActivityUtils.getTopActivity();
                    if (context == null) {
                        context = Utils.getApp();
                    }
                }
                // Intent.FLAG_ACTIVITY_NEW_TASK is needed when not started from an activity
                if (!(context instanceof Activity)) {
                    a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // In the background the context is the Application, not an Activity, so the intent
                // carries the new-task flag. With a top activity present, the intent starts from
                // that activity without the flag.
                context.startActivity(a);
                return Unit.INSTANCE;
            }
            case 0: {
                final int keyboardHeight2 = ObdeZaControlActivity.keyboardHeight;
                // This branch does no launching; it only resets the refresh event's value to null.
                activity.getViewModel().getRefreshEvent().setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
