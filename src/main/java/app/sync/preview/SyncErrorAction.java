/*
 * Handles a device error for either a standalone preview (mode 0) or a sync operation preview
 * controller (any other mode) by showing a message and closing the preview. Code 3 uses the
 * device-expired text and posts event 11 with 0 to EventCenter, while every other code uses the
 * generic connect-error text. The controller branch also drops a repeat of the same code within
 * three seconds, and for code 3 logs the failure and records a device fault before closing.
 */
package app.sync.preview;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.common.R;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.event.EventCenter;
import app.log.ServiceLocator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncErrorAction implements Function0 {
    public final int mode;
    public final Object target;
    public final long errorCode;

    public SyncErrorAction(Object target, long errorCode, int mode) {
        this.mode = mode;
        this.target = target;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        long errorCode = this.errorCode;
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    // Mode 0 needs both an attached activity and an active preview; otherwise it
                    // returns without any toast or dismissal.
                    StandaloneSyncPreview preview = (StandaloneSyncPreview) target;
                    Context context = preview.getActivity();
                    Unit unit;
                    if (context == null) {
                        unit = Unit.INSTANCE;
                    } else if (!preview.isActive()) {
                        unit = Unit.INSTANCE;
                    } else {
                        // Both outcomes show the toast before dismissing; only code 3 also posts
                        // event 11.
                        if (errorCode == 3L) {
                            ToastUtils.showShort(R.string.device_has_expired);
                            EventCenter.getInstance().post(11, 0);
                            preview.dismissPreview();
                        } else {
                            ToastUtils.showShort(context.getString(R.string.yun_phone_device_connect_error));
                            preview.dismissPreview();
                        }
                        unit = Unit.INSTANCE;
                    }
                    return unit;
                }
            default:
                {
                    // Every non-zero mode assumes its target is a
                    // SyncOperationPreviewEventController.
                    SyncOperationPreviewEventController controller = (SyncOperationPreviewEventController) target;
                    Unit unit;
                    if (!controller.isActive()) {
                        unit = Unit.INSTANCE;
                    } else {
                        // elapsedRealtime is not affected by wall-clock changes. Worked example:
                        // code 5 handled at 10000 ms, the same code at 12000 ms is dropped (2000 <
                        // 3000), at 13500 ms it is handled again; a different code is handled at
                        // once.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The same error within 3 seconds is handled only once
                        if (errorCode == controller.lastErrorCode && elapsedRealtime - controller.lastErrorTime < 3000L) {
                            unit = Unit.INSTANCE;
                        } else {
                            // The code and time are recorded before the activity check, so an
                            // error that arrives with no activity attached still starts a new
                            // three-second window.
                            controller.lastErrorCode = errorCode;
                            controller.lastErrorTime = elapsedRealtime;
                            Context context = controller.getActivity();
                            if (context == null) {
                                unit = Unit.INSTANCE;
                            } else {
                                // For code 3, closePreview gets the expired text in its third
                                // argument and a SyncPreviewFunctionRef on the controller as the
                                // finish action; other codes pass the generic text in the second
                                // argument and no finish action.
                                if (errorCode == 3L) {
                                    LinkedHashMap cache = ServiceLocator.serviceMap;
                                    ServiceLocator.logInfo("SyncOperationPreviewEvent",
                                            "onDeviceError->auth failed, terminate session");
                                    EventCenter.getInstance().post(11, 0);
                                    // lastEvent becomes device_fault only when the controller is
                                    // not finished yet, so an event set earlier by a finished
                                    // session is kept.
                                    if (!controller.finished) {
                                        controller.lastEvent = "device_fault";
                                    }
                                    String expiredMessage = context.getString(R.string.device_has_expired);
                                    SyncOperationPreviewEventController sessionController;
                                    SyncPreviewFunctionRef finishReference;
                                    finishReference = new SyncPreviewFunctionRef(sessionController = controller);
                                    SyncOperationPreviewEventController.Companion.closePreview(sessionController, null,
                                            expiredMessage, (Function0) finishReference, null);
                                } else {
                                    SyncOperationPreviewEventController.Companion.closePreview(controller,
                                            context.getString(R.string.yun_phone_device_connect_error), null, null,
                                            null);
                                }
                                unit = Unit.INSTANCE;
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
