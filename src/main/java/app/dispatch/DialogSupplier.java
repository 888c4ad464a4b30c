/*
 * Produces, per selector, either a lazily built popup or Unit after a side effect on a screen.
 * Case 2 assembles a spinner-style loading popup for DeviceTimerTaskActivity with a fully
 * populated PopupInfo. Every value above 6 ends in the branch that finishes the settings activity.
 */
package app.dispatch;

import com.ld.device.timer.DeviceTimerTaskActivity;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.activity.SettingActivity;
import com.ld.pay.ui.pop.PopSecurityTips;
import com.ld.obdeza.activity.TransferHistoryActivity;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.pop.PopPreview;
import com.ld.obdeza.pop.PopWebActive;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogSupplier implements Function0 {
    public DialogSupplier(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }

    public final int selector;
    public final Object obj;

    @Override
    public final Object invoke() {
        return switch (selector) {
            case 0 -> PopPreview.createLazyValue((PopPreview) this.obj);
            case 1 -> PopWebActive.createLazyValue((PopWebActive) this.obj);
            case 2 -> {
                DeviceTimerTaskActivity activity = (DeviceTimerTaskActivity) this.obj;
                PopupInfo popupInfo = new PopupInfo();
                // The Boolean-typed PopupInfo options take the boxed TRUE and FALSE objects, while
                // hasNavigationBar, enableDrag, isDestroyOnDismiss and keepScreenOn are set as
                // primitives.
                Boolean enabled = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = enabled;
                popupInfo.isDismissOnTouchOutside = enabled;
                popupInfo.autoDismiss = enabled;
                popupInfo.hasShadowBg = enabled;
                Boolean disabled = Boolean.FALSE;
                // atView and touchPoint are null, so no view or touch position anchors the popup.
                popupInfo.atView = null;
                popupInfo.touchPoint = null;
                popupInfo.borderRadius = 15.0F;
                popupInfo.hasBlurBg = disabled;
                popupInfo.isMoveUpToKeyboard = enabled;
                popupInfo.isRequestFocus = enabled;
                popupInfo.maxWidth = 0;
                popupInfo.autoFocusEditText = enabled;
                popupInfo.hasNavigationBar = true;
                popupInfo.enableDrag = true;
                // With isDestroyOnDismiss false, the popup is not destroyed on dismiss, so the
                // same lazily created instance can be shown again.
                popupInfo.isDestroyOnDismiss = false;
                popupInfo.keepScreenOn = false;
                popupInfo.shadowBgColor = 0;
                BasePopupView view = new LoadingPopupView(activity, 0).setTitle(null)
                        .setStyle(LoadingPopupView.Style.Spinner);
                // The custom PopupInfo replaces the view's own after construction, so this
                // assignment has to happen before the popup is shown.
                view.popupInfo = popupInfo;
                yield view;
            }
            case 3 -> {
                ((TransferHistoryActivity) this.obj).cancelLoadingDialog();
                yield Unit.INSTANCE;
            }
            case 4 -> {
                ((ObdeZaControlActivity) this.obj).finish();
                yield Unit.INSTANCE;
            }
            case 5 -> PopSecurityTips.createLazyValue((PopSecurityTips) this.obj);
            case 6 -> {
                ((BuyRecordActivity) this.obj).setRefrshComplete();
                yield Unit.INSTANCE;
            }
            default -> {
                ((SettingActivity) this.obj).finish();
                yield Unit.INSTANCE;
            }
        };
    }
}
