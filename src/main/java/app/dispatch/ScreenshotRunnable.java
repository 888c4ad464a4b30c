/*
 * Defers one of four two-object calls as a Runnable. The default case reports a screenshot result
 * on the control activity. It reaches the activity through a weak reference, so a queued task does
 * not by itself keep a closed activity reachable.
 */
package app.dispatch;

import android.view.View;

import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.LoginButton$Internal;
import com.ld.comm.api.bean.LDResultWrapper;
import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.qiyukf.pl_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Each instance stores its target and a selector, and {@link #run} branches on the selector.
 */
public final class ScreenshotRunnable implements Runnable {
    public final Object target;
    public final Object arg;

    public final int kind;

    public ScreenshotRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PopBuyConfirmOrder.onCombineRequired((PopBuyConfirmOrder) target, (LDResultWrapper) arg);
                break;
            case 1:
                LoginButton$Internal.c((String) target, (LoginButton) arg);
                break;
            case 2:
                pl_2.b((View) target, (View) arg);
                break;
            default:
                Reference weakReference = (WeakReference) target;
                String str = (String) arg;
                // A null result here means the referent has been cleared, and the result is
                // dropped.
                ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) weakReference.get();
                if (obdeZaControlActivity == null) {
                    break;
                }
                // A finishing or destroyed activity is skipped as well, so no toast is shown for a
                // screen that is going away.
                if (obdeZaControlActivity.isFinishing() || obdeZaControlActivity.isDestroyed()) {
                    break;
                }
                // An empty string shows the fixed failure resource, and any other string is shown
                // as is. A null string throws NullPointerException at this check.
                if (str.length() == 0) {
                    int messageRes = R.string.toast_screenshot_failed1;
                    int defaultValue = ObdeZaControlActivity.DEFAULT_VALUE;
                    obdeZaControlActivity.showToastRes(messageRes);
                } else {
                    obdeZaControlActivity.showToast(str);
                }
                break;
        }
    }
}
