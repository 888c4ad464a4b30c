/*
 * Defers five unrelated actions behind Function0: the integer type picks the case, and the stored
 * target is cast to the class that case expects. Types 0 to 2 return a value (a binding, a half
 * width in pixels, a countdown delegate). Type 3 and every other value act on the target and
 * return Unit.INSTANCE.
 */
package app.callbacks;

import android.content.Context;

import app.callbacks2.ConnectDeviceAction;
import app.callbacks2.CountdownUpdater;

import com.ld.common.delegate.CountDownDelegate;
import com.ld.common.ui.view.LdTabPagerTitleLegacyView;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.activity.ChangeSecurityEmailActivity;
import com.ld.obdeza.activity.SecurityPasswdActivity;
import com.ld.obdeza.dialog.YunLeftDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int type;
    public final Object target;

    public ValueSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // The mine page's binding (nothing builds this case now).
                return ((MineFragment) target).getMBinding();
            case 1:
                return LdTabPagerTitleLegacyView.Companion.halfWidthPx((Context) target);
            case 2:
                {
                    ChangeSecurityEmailActivity activity = (ChangeSecurityEmailActivity) target;
                    // Each invoke builds a new CountDownDelegate bound to the activity, with a
                    // CountdownUpdater for the same activity.
                    return new CountDownDelegate(activity, new CountdownUpdater(activity));
                }
            case 3:
                {
                    SecurityPasswdActivity activity = (SecurityPasswdActivity) target;
                    // The Unit result only satisfies Function0; the work is closeWithKeyboardHide
                    // on the activity.
                    activity.closeWithKeyboardHide();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ConnectDeviceAction connectDeviceAction = ((YunLeftDialog) target).statusListener;
                    // A dialog with no statusListener makes this branch a no-op.
                    if (connectDeviceAction != null) {
                        connectDeviceAction.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
