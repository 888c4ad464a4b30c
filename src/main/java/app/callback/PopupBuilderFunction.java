/*
 * Dispatches six callbacks on kind, casting target for each. The branches are two static calls on
 * WelfareFragment and PopPreview, a reply-insert action run with null, and a border reset on the
 * proxy-protocol input. The other two build a spinner loading popup and run a dialog step that
 * posts event 6 before the group callback. Kinds above 4 go to the YunLeftDIUILandDialog branch.
 * The popup branch matches the batch-unbind popup in ControllerActionFunction except that it
 * passes a null title.
 */
package app.callback;

import android.graphics.Color;

import com.ld.welfare.WelfareFragment;
import com.ld.obdeza.activity.IpProxyAddActivity;
import com.ld.obdeza.activity.ValidateBindEmailActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.pop.PopPreview;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.comment.action.ReplyInsertAction;
import ui.action.ActionDispatcher;
import event.EventCenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class PopupBuilderFunction implements Function0 {

    public final int kind;
    public final Object target;

    public PopupBuilderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelfareFragment.requestShareRewardType2((WelfareFragment) target);
            case 1:
                return PopPreview.restartCallbackNoArg((PopPreview) target);
            case 2:
                return invoke((ReplyInsertAction) target);
            case 3:
                return invoke((IpProxyAddActivity) target);
            case 4:
                return invoke((ValidateBindEmailActivity) target);
            default:
                return invoke((YunLeftDIUILandDialog) target);
        }
    }

    private static Unit invoke(ReplyInsertAction action) {
        // Fires the action with a null argument.
        action.invoke(null);
        return Unit.INSTANCE;
    }

    private static Unit invoke(IpProxyAddActivity activity) {
        // Resets the protocol input's normal border to #DFDFDF, the same grey the proxy-method
        // input gets in ControllerActionFunction.
        activity.getBinding().rllProxyProtocolInput.getHelper().setBorderColorNormal(Color.parseColor("#DFDFDF"));
        return Unit.INSTANCE;
    }

    private static BasePopupView invoke(ValidateBindEmailActivity activity) {
        PopupInfo popupInfo = new PopupInfo();
        // The shared flag is true for the four dismissal and shadow options, then reassigned to
        // false for hasBlurBg.
        Boolean flag = true;
        popupInfo.isDismissOnBackPressed = flag;
        popupInfo.isDismissOnTouchOutside = flag;
        popupInfo.autoDismiss = flag;
        popupInfo.hasShadowBg = flag;
        flag = false;
        popupInfo.atView = null;
        popupInfo.touchPoint = null;
        popupInfo.borderRadius = 15.0F;
        popupInfo.hasBlurBg = flag;
        popupInfo.isMoveUpToKeyboard = true;
        popupInfo.isRequestFocus = true;
        popupInfo.maxWidth = 0;
        popupInfo.autoFocusEditText = true;
        popupInfo.hasNavigationBar = true;
        popupInfo.enableDrag = true;
        popupInfo.isDestroyOnDismiss = false;
        popupInfo.keepScreenOn = false;
        popupInfo.shadowBgColor = 0;
        // The title passed here is null. The built PopupInfo then replaces the popup's own.
        BasePopupView pop = new LoadingPopupView(activity, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner);
        pop.popupInfo = popupInfo;
        return pop;
    }

    private static Unit invoke(YunLeftDIUILandDialog dialog) {
        EventCenter eventCenter = EventCenter.getInstance();
        // A new plain Object is the payload of event 6, so listeners receive nothing beyond the
        // event itself. The post happens before groupCallback runs.
        Object event = new Object();
        eventCenter.post(6, event);
        // The group callback may be absent, and then only the event is posted.
        ActionDispatcher groupCallback = dialog.getGroupCallback();
        if (groupCallback != null) {
            groupCallback.invoke();
        }

        return Unit.INSTANCE;
    }
}
