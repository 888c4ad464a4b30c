/*
 * Packs ten small callbacks behind one Function0, picked by kind and applied to target. invoke()
 * casts target for the chosen case. Kinds 0 to 8 are listed, and any other value is taken by the
 * YunSubBuyFragment branch. Several branches only convert a fixed dp size to pixels for a context
 * reached from the target. Others forward null to an action, ask a preview controller's callback
 * to go back, restyle an input border, build a loading popup, or read a tab type from fragment
 * arguments.
 */
package app.callback;

import android.content.Context;
import android.graphics.Color;

import com.ld.common.R;
import com.ld.common.bean.TabBean;
import com.ld.message.MyMessageActivity;
import com.ld.welfare.WelfareFragment;
import com.ld.welfare.delegate.MainLayerCpiDelegate;
import com.ld.obdeza.activity.IpProxyAddActivity;
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity;
import com.ld.obdeza.fragment.YunSubBuyFragment;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.comment.action.SecondLevelReplyAction;
import app.account.list.AccountItemAdapter;
import app.location.InnerLocationDelegate;
import app.util.ArgumentsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

/** Runs one of several small callbacks, chosen by {@code kind}. */
public final class ControllerActionFunction implements Function0 {

    /**
     * There is no range check on this value, so an unexpected kind silently runs the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public ControllerActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Returns whatever WelfareFragment.getViewModelList gives for the fragment.
                return WelfareFragment.getViewModelList((WelfareFragment) target);
            case 1:
                return invoke((SecondLevelReplyAction) target);
            case 2:
                return invoke((SyncOperationPreviewEventController) target);
            case 3:
                return invoke((MainLayerCpiDelegate) target);
            case 4:
                return invoke((IpProxyAddActivity) target);
            case 5:
                return invoke((IpProxyBatchUnbindDeviceActivity) target);
            case 6:
                return invoke((MyMessageActivity) target);
            case 7:
                return invoke((InnerLocationDelegate) target);
            case 8:
                return invoke((AccountItemAdapter) target);
            default:
                return invoke((YunSubBuyFragment) target);
        }
    }

    private static Unit invoke(SecondLevelReplyAction action) {
        // Passes null as the single argument, so this Function0 can trigger a one-argument action.
        action.invoke(null);
        return Unit.INSTANCE;
    }

    private static Unit invoke(SyncOperationPreviewEventController controller) {
        // Back is requested only while the controller is active. The referenced callback may be
        // absent, so it is checked before use.
        if (controller.isActive()) {
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onBackRequested();
            }
        }

        return Unit.INSTANCE;
    }

    private static int invoke(MainLayerCpiDelegate delegate) {
        return AutoSizeUtils.dp2px(delegate.activity, 12.0F);
    }

    private static Unit invoke(IpProxyAddActivity activity) {
        // Resets the proxy-method input's normal border to the light grey #DFDFDF.
        activity.getBinding().rllProxyMethodInput.getHelper().setBorderColorNormal(Color.parseColor("#DFDFDF"));
        return Unit.INSTANCE;
    }

    private static BasePopupView invoke(IpProxyBatchUnbindDeviceActivity activity) {
        PopupInfo popupInfo = new PopupInfo();
        // One Boolean drives the back-press, outside-touch, auto-dismiss and shadow options as
        // true. It is then reassigned to false for hasBlurBg only.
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
        String title = activity.getString(R.string.ip_proxy_batch_unbinding);
        // The title comes from a string resource and the style is a spinner. The PopupInfo built
        // above is then assigned to the popup, replacing whatever it held.
        BasePopupView pop = new LoadingPopupView((Context) activity, 0).setTitle(title).setStyle(LoadingPopupView.Style.Spinner);
        pop.popupInfo = popupInfo;
        return pop;
    }

    private static int invoke(MyMessageActivity activity) {
        return AutoSizeUtils.dp2px(activity, 20.0F);
    }

    private static int invoke(InnerLocationDelegate delegate) {
        return AutoSizeUtils.dp2px(delegate.getContext(), 1.0F);
    }

    private static float invoke(AccountItemAdapter adapter) {
        // Unlike the int branches, this one returns Float because the int from dp2px is widened.
        // For example, 10 dp at density 3 gives 30, returned as 30.0.
        return AutoSizeUtils.dp2px(adapter.getContext(), 10.0F);
    }

    private static int invoke(YunSubBuyFragment fragment) {
        // With no tab in the arguments, -1 is returned to mark it absent. Otherwise the tab's type
        // is returned.
        TabBean tab = ArgumentsKtKt.getTabArgument(fragment, fragment.getArguments());
        return tab != null ? tab.getType() : -1;
    }
}
