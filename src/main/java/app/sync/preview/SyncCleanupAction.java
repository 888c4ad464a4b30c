/*
 * Function0 whose mode picks one of three jobs on a target object. Mode 0 stops the VirtualCamera
 * if a sync preview controller is active. Mode 1 saves a list of device owner types and updates
 * the device splash condition. Any other mode flips a dialog's bottom-view setting and then runs
 * the dialog's clear action if one is set.
 */
package app.sync.preview;

import com.ld.cloudsdk.capture.VirtualCamera;
import com.ld.common.server.IAdBusinessServer;
import com.ld.common.server.IDeviceServer;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.callbacks2.ObdeZaControlClearAction;
import app.devicelist.CloudPlayViewModel;
import app.log.ServiceLocator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncCleanupAction implements Function0 {
    public final int mode;
    public final Object target;

    public SyncCleanupAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        boolean matched = true;
        Object target = this.target;
        // target is cast according to the mode, so the object passed in must match the mode or a
        // ClassCastException is thrown.
        switch (mode) {
            case 0:
                if (((SyncOperationPreviewEventController) target).isActive()) {
                    VirtualCamera.getInstance().stop();
                }
                return Unit.INSTANCE;
            case 1:
                {
                    List list = (List) target;
                    LinkedHashMap cache = ServiceLocator.serviceMap;
                    // The list is handed to the device server as it was received, null included.
                    ServiceLocator.getService(IDeviceServer.class).saveRemoteOwnerType(list);
                    // The splash flag is true only for a non-null empty list: size 0 gives true,
                    // while null or a list of 2 items gives false.
                    ServiceLocator.getService(IAdBusinessServer.class)
                            .updateSplashCond(IAdBusinessServer.SplashCondMode.DEVICE,
                            list == null || list.size() != 0 ? false : matched);
                    return Unit.INSTANCE;
                }
            default:
                {
                    YunLeftDiUIDialog dialog = (YunLeftDiUIDialog) target;
                    int value = YunLeftDiUIDialog.initialValue;
                    // Flips the toggle (the bottom view's visibility, "0" = shown) before running
                    // the clear action, so the action observes the new state.
                    CloudPlayViewModel viewModel = dialog.getViewModel();
                    viewModel.setBottomViewVisible(!"0".equals(viewModel.getBottomViewSetting()));
                    // A missing clear action is skipped; the visibility change made just above
                    // still stands.
                    ObdeZaControlClearAction action = dialog.controlClearAction;
                    if (action != null) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
