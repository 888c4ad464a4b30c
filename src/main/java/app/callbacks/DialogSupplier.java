/*
 * Packs seven deferred actions behind Function0. The constructor fixes a target and an integer
 * type, and invoke casts the target to the class that type expects. It then either builds and
 * returns an object (an adapter, a loading popup, a pixel size) or acts on the target and returns
 * Unit.INSTANCE. Types 0 to 5 each have a case; every other value runs the YunLeftDialog branch.
 */
package app.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.callback.PopupBuilderFunction;
import app.callbacks2.ObdeZaControlClearAction;
import app.callbacks3.ListenerAdapter;
import app.devicelist.CloudPlayViewModel;

import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.common.bean.PhoneRsp;
import com.ld.device.timer.CreateEditTimerTaskActivity;
import com.ld.help.adapter.NewCardTypeAdapter;
import com.ld.lib_sdk.helper.DeviceController;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.mine.adapter.MultiAppAdapter;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.dialog.YunLeftDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.sync.preview.StandaloneSyncPreview;

import app.util.ClipboardUtils;

public final class DialogSupplier implements Function0 {
    public final int type;
    public final Object target;

    public DialogSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Never changes from true; it only feeds the visibility choice in the default branch.
        boolean show = true;
        Object target = this.target;
        switch (type) {
            case 0:
                // The mine page's app adapter (nothing builds this case now; the page makes its own).
                return new MultiAppAdapter();
            case 1:
                {
                    StandaloneSyncPreview standaloneSyncPreview = (StandaloneSyncPreview) target;
                    FragmentActivity activity = standaloneSyncPreview.getActivity();
                    PhoneRsp.RecordsBean recordsBean = standaloneSyncPreview.deviceData;
                    // deviceData is read before the check but used only inside it. When the
                    // preview is inactive or has no activity, no device id is read and neither
                    // call runs.
                    if (standaloneSyncPreview.isActive() && activity != null) {
                        // Both calls use the same device id, each time converted to a string.
                        ClipboardUtils.sendClipDelayed(activity, DeviceManager.INSTANCE.getDevice(String.valueOf(recordsBean.getDeviceId())));
                        DeviceController.queryDisk(String.valueOf(recordsBean.getDeviceId()), new ListenerAdapter(standaloneSyncPreview));
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CreateEditTimerTaskActivity createEditTimerTaskActivity = (CreateEditTimerTaskActivity) target;
                    // The options are set field by field and assigned to the view after it is
                    // built, so they override any options set during construction. Only hasBlurBg
                    // uses bool2, so every other Boolean option here is TRUE.
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupInfo.isDismissOnBackPressed = bool;
                    popupInfo.isDismissOnTouchOutside = bool;
                    popupInfo.autoDismiss = bool;
                    popupInfo.hasShadowBg = bool;
                    Boolean bool2 = Boolean.FALSE;
                    popupInfo.atView = null;
                    popupInfo.touchPoint = null;
                    popupInfo.borderRadius = 15.0f;
                    popupInfo.hasBlurBg = bool2;
                    popupInfo.isMoveUpToKeyboard = bool;
                    popupInfo.isRequestFocus = bool;
                    popupInfo.maxWidth = 0;
                    popupInfo.autoFocusEditText = bool;
                    popupInfo.hasNavigationBar = true;
                    popupInfo.enableDrag = true;
                    popupInfo.isDestroyOnDismiss = false;
                    popupInfo.keepScreenOn = false;
                    popupInfo.shadowBgColor = 0;
                    BasePopupView popupView = new LoadingPopupView(createEditTimerTaskActivity, 0).setTitle(null)
                            .setStyle(LoadingPopupView.Style.Spinner);
                    popupView.popupInfo = popupInfo;
                    // Nothing here shows the popup; it is only returned.
                    return popupView;
                }
            case 3:
                {
                    ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) target;
                    obdeZaControlActivity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                // Converts 1.5 dp to pixels for the adapter's context, returned boxed as an
                // Integer.
                return AutoSizeUtils.dp2px(((NewCardTypeAdapter) target).getContext(), 1.5f);
            case 5:
                {
                    BaseDialogFragment fragment = (YunLeftDIUILandDialog) target;
                    // A PopupBuilderFunction of type 7, wrapping the same dialog, is handed to
                    // dismissWith.
                    fragment.dismissWith(new PopupBuilderFunction(fragment, 7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    YunLeftDialog yunLeftDialog = (YunLeftDialog) target;
                    CloudPlayViewModel viewModel = yunLeftDialog.getViewModel();
                    if (viewModel != null) {
                        // toggles the bottom view
                        CloudPlayViewModel viewModel2 = yunLeftDialog.getViewModel();
                        // The setting is read through a second getViewModel call. Visibility is
                        // false when that call returns null or the setting equals "0", and true
                        // for any other value; a setting of "1", for example, gives true.
                        viewModel.setBottomViewVisible(viewModel2 == null || "0".equals(viewModel2.getBottomViewSetting()) ? false : show);
                    }
                    // The picker callback runs whether or not a view model was found.
                    ObdeZaControlClearAction pickerCallback = yunLeftDialog.pickerCallback;
                    if (pickerCallback != null) {
                        pickerCallback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
