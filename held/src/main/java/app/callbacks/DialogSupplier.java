package app.callbacks;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import actions.PickerCallback;

import app.devicelist.CloudPlayViewModel;

import com.ld.base.arch.base.android.BaseDialogFragment;
import com.ld.common.bean.PhoneRsp;
import com.ld.device.timer.CreateEditTimerTaskActivity;
import com.ld.help.adapter.NewCardTypeAdapter;
import com.ld.lib_sdk.helper.DeviceController;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;
import com.ld.obdeza.dialog.YunLeftDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import disk.ClipboardDiskListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.sync.preview.StandaloneSyncPreview;

import app.util.ClipboardUtils;

/**
 * Builds dialogs, adapters or runs actions by type; the target class must match the branch.
 */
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
        boolean show = true;
        Object target = this.target;
        switch (type) {
            case 0:
                return MineFragment.createToolAdapter((Context) target);
            case 1:
                {
                    StandaloneSyncPreview standaloneSyncPreview = (StandaloneSyncPreview) target;
                    FragmentActivity activity = standaloneSyncPreview.getActivity();
                    PhoneRsp.RecordsBean recordsBean = standaloneSyncPreview.deviceData;
                    // Clipboard sync and disk query run only while the preview is active and
                    // attached to an activity.
                    if (standaloneSyncPreview.isActive() && activity != null) {
                        // The device id is turned into a string for both the lookup and the query.
                        ClipboardUtils.sendClipDelayed(activity, DeviceManager.INSTANCE.getDevice(String.valueOf(recordsBean.deviceId)));
                        DeviceController.queryDisk(String.valueOf(recordsBean.deviceId), new ClipboardDiskListener(standaloneSyncPreview));
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CreateEditTimerTaskActivity createEditTimerTaskActivity = (CreateEditTimerTaskActivity) target;
                    PopupInfo popupInfo = new PopupInfo();
                    Boolean bool = Boolean.TRUE;
                    popupInfo.a = bool;
                    popupInfo.b = bool;
                    popupInfo.c = bool;
                    popupInfo.d = bool;
                    Boolean bool2 = Boolean.FALSE;
                    popupInfo.e = null;
                    popupInfo.f = null;
                    // The popup settings are fixed here and replace the popup's own settings just
                    // below.
                    popupInfo.h = 15.0f;
                    popupInfo.i = bool2;
                    popupInfo.k = bool;
                    popupInfo.l = bool;
                    popupInfo.m = 0;
                    popupInfo.n = bool;
                    popupInfo.o = true;
                    popupInfo.p = true;
                    popupInfo.q = false;
                    popupInfo.r = false;
                    popupInfo.s = 0;
                    BasePopupView popupView = new LoadingPopupView(createEditTimerTaskActivity, 0).setTitle(null)
                            .setStyle(LoadingPopupView.Style.Spinner);
                    // Assigned after creation, so these settings override what the
                    // LoadingPopupView constructor set.
                    popupView.popupInfo = popupInfo;
                    return popupView;
                }
            case 3:
                {
                    ObdeZaControlActivity obdeZaControlActivity = (ObdeZaControlActivity) target;
                    obdeZaControlActivity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                return AutoSizeUtils.dp2px(((NewCardTypeAdapter) target).getContext(), 1.5f);
            case 5:
                {
                    BaseDialogFragment fragment = (YunLeftDIUILandDialog) target;
                    // Type 7 routes the post-dismiss runnable for this dialog.
                    fragment.dismissWith(new RunnableRouter(fragment, 7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    YunLeftDialog yunLeftDialog = (YunLeftDialog) target;
                    CloudPlayViewModel viewModel = yunLeftDialog.getViewModel();
                    // The first null check guards the setter; the second read decides the new
                    // value.
                    if (viewModel != null) {
                        // toggles the bottom view
                        CloudPlayViewModel viewModel2 = yunLeftDialog.getViewModel();
                        // Visible becomes hidden, hidden becomes visible; if the second read is
                        // null the view is hidden.
                        viewModel.setBottomViewVisible(viewModel2 == null || viewModel2.isBottomViewVisible() ? false : show);
                    }
                    // The picker callback runs whether or not a view model exists.
                    PickerCallback pickerCallback = yunLeftDialog.pickerCallback;
                    if (pickerCallback != null) {
                        pickerCallback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
