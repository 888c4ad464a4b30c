/*
 * Groups six callbacks behind one Function0, dispatching on kind to a cast of target. The branches
 * switch an activity into batch mode, create a countdown delegate, log out a login helper, update
 * a dialog's bottom view before running its nav callback, or finish a fragment's host activity.
 * Kind 0 defers to WelfareFragment, and values above 4 fall to the UploadPictureFragment branch.
 */
package app.callback;

import android.app.Activity;

import com.ld.common.delegate.CountDownDelegate;
import com.ld.login.SmileLogin;
import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.AuthorizeRecordActivity;
import com.ld.obdeza.activity.ValidateBindEmailActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.fragment.UploadPictureFragment;
import com.brireria.cloudphonenet.ui.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callbacks2.DialogFunction2;
import app.callbacks2.ObdeZaControlClearAction;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class DialogActionFunction implements Function0 {

    public final int kind;
    public final Object target;

    public DialogActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.requestShareRewardType1((WelfareFragment) target);
            case 1:
                return invoke((AuthorizeRecordActivity) target);
            case 2:
                return invoke((ValidateBindEmailActivity) target);
            case 3:
                return invoke((LoginActivity) target);
            case 4:
                return invoke((YunLeftDIUILandDialog) target);
            default:
                return invoke((UploadPictureFragment) target);
        }
    }

    private static Unit invoke(AuthorizeRecordActivity activity) {
        activity.setBatchMode(true);
        return Unit.INSTANCE;
    }

    private static CountDownDelegate invoke(ValidateBindEmailActivity activity) {
        // Each call makes a new delegate. Its second argument is a DialogFunction2 tied to the
        // same activity with kind 0.
        DialogFunction2 onTick = new DialogFunction2(activity, 0);
        return new CountDownDelegate(activity, onTick);
    }

    /**
     * Declared Void, so this branch can only return null. When there is no SmileLogin, logout is
     * skipped.
     */
    private static Void invoke(LoginActivity activity) {
        SmileLogin smileLogin = activity.getSmileLogin();
        if (smileLogin != null) {
            smileLogin.logout();
        }
        return null;
    }

    private static Unit invoke(YunLeftDIUILandDialog dialog) {
        // The bottom view is visible exactly when the view model says not to skip the wifi float.
        // This is set before navCallback runs.
        dialog.getViewModel().setBottomViewVisible(!dialog.getViewModel().shouldSkipWifiFloat());
        ObdeZaControlClearAction navCallback = dialog.navCallback;
        if (navCallback != null) {
            navCallback.invoke();
        }

        return Unit.INSTANCE;
    }

    private static Unit invoke(UploadPictureFragment fragment) {
        // getActivity() returns null once the fragment is detached, and finishing is skipped in
        // that case.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

        return Unit.INSTANCE;
    }
}
