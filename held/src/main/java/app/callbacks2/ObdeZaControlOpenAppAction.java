package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.m0;
import com.blankj.utilcode.util.n_2;
import com.ld.obdeza.activity.ObdeZaControlActivity;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 sends a null refreshEvent. Any other type marks wifi as connected and relaunches this
 * app's own launch intent.
 */
public final class ObdeZaControlOpenAppAction implements Function0 {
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
                final CloudPlayViewModel cloudPlayViewModel = (CloudPlayViewModel) activity.getViewModel();
                cloudPlayViewModel.isWifiConnected = Boolean.TRUE;
                // The Intent is used below without a null check, so this call must return one for
                // the package.
                final Intent a = n_2.a(activity.getPackageName(), false);
                Context context;
                // When m0.z.y is true the app context from Utils.a() is used. Otherwise a_2.c() is
                // tried first and Utils.a() is the fallback when it returns null.
                if (m0.z.y) {
                    context = Utils.a();
                }
                else {
                    context = a_2.c();
                    if (context == null) {
                        context = Utils.a();
                    }
                }
                // Intent.FLAG_ACTIVITY_NEW_TASK is needed when not started from an activity
                if (!(context instanceof Activity)) {
                    a.addFlags(268435456);
                }
                context.startActivity(a);
                return Unit.INSTANCE;
            }
            case 0: {
                final int keyboardHeight2 = ObdeZaControlActivity.keyboardHeight;
                ((CloudPlayViewModel)activity.getViewModel()).refreshEvent.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
