/*
 * Kotlin Function0 that defers one of three actions chosen by kind, with a receiver and one
 * argument captured at construction. Kind 0 returns whatever the popup menu's no-device tip call
 * returns. Kind 1 handles a server push message for the standalone sync preview: it parses the
 * JSON, reads the message type and, for restart or system-initialising types, notifies the preview
 * and dismisses it. Any other kind handles a kick-out for the sync-operation preview controller:
 * it drops repeats, then shows a toast and closes the preview according to the reason. Kind 1 and
 * the default branch always return Unit.
 */
package app.dispatch;

import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ld.cloudsdk.entity.KickOut;
import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;
import com.ld.lib_sdk.bean.NotifyConstants;
import com.ld.lib_sdk.bean.ServerPushMsg;
import com.ld.obdeza.pop.PopMenu;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import event.EventCenter;
import app.callbacks2.SyncIdFunctionReference;
import app.log.ServiceLocator;
import app.sync.preview.PreviewFunctionRef;
import app.sync.preview.StandaloneSyncPreview;
import app.sync.preview.SyncOperationSession;
import app.util.BusinessKit;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultSupplier implements Function0 {
    public final int kind;
    /**
     * A PopMenu, StandaloneSyncPreview or SyncOperationPreviewEventController, depending on kind.
     */
    public final Object receiver;
    /**
     * A String for kinds 0 and 1, and a KickOut for any other kind.
     */
    public final Object argument;

    public ResultSupplier(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PopMenu.showNoDeviceTipAction((PopMenu) this.receiver, (String) this.argument);
            case 1:
                StandaloneSyncPreview preview = (StandaloneSyncPreview) this.receiver;
                String json = (String) this.argument;
                androidx.fragment.app.FragmentActivity activity = preview.getActivity();
                // If the preview has no activity or is not active, the message is dropped and Unit
                // is returned.
                if (activity != null) {
                    if (preview.isActive()) {
                        LinkedHashMap map = ServiceLocator.serviceMap;
                        ServiceLocator.logBusinessWithTag("StandaloneSyncPreview", "onServerPushMessage->json: " + json);
                        Object typeResult;
                        // Any Throwable from parsing or from reading the type, including one
                        // caused by a null parse result, is captured as a Result failure.
                        try {
                            Result.Companion companion = Result.Companion;
                            typeResult = GsonUtils.fromJson(json, ServerPushMsg.class).getType();
                        } catch (Throwable th) {
                            Result.Companion companion2 = Result.Companion;
                            typeResult = ResultKt.createFailure(th);
                        }
                        // A failure becomes null, and a null type matches none of the branches
                        // below, so a malformed message is ignored.
                        Object obj = typeResult instanceof Result.Failure ? null : typeResult;
                        PhoneRsp.RecordsBean deviceRecord = preview.deviceData;
                        Function1<? super Long, Unit> restartNotified = preview.onDeviceRestartNotified;
                        Integer num = (Integer) obj;
                        int restartCode = NotifyConstants.PM_RESTART;
                        // Types are tested in this order: restart, self-restart, system
                        // initialising; any other type does nothing.
                        if (num == null || num.intValue() != restartCode) {
                            int restartSelfCode = NotifyConstants.PM_RESTART_SELF;
                            if (num == null || num.intValue() != restartSelfCode) {
                                int systemInitCode = NotifyConstants.PM_SYSTEM_INITIALIZING;
                                if (num != null && num.intValue() == systemInitCode) {
                                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.system_initialization);
                                    preview.dismissPreview();
                                }
                            } else {
                                // Self-restart notifies the listener with the device id as a long,
                                // shows a restarting toast and posts event 28 with the same id
                                // before dismissing.
                                restartNotified.invoke((long) deviceRecord.getDeviceId());
                                com.blankj.utilcode.util.ToastUtils.showShort(R.string.restarting);
                                int restartEvent = 28;
                                EventCenter.getInstance().post(restartEvent, deviceRecord.getDeviceId());
                                preview.dismissPreview();
                            }
                        } else {
                            // A plain restart also notifies the listener, then passes the whole
                            // device record to onDeviceRestartRequested instead of showing a
                            // toast.
                            restartNotified.invoke((long) deviceRecord.getDeviceId());
                            preview.onDeviceRestartRequested.invoke(deviceRecord);
                            preview.dismissPreview();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                SyncOperationPreviewEventController controller = (SyncOperationPreviewEventController) this.receiver;
                KickOut kickout = (KickOut) this.argument;
                if (controller.isActive()) {
                    // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
                    // 3-second window.
                    long now = SystemClock.elapsedRealtime();
                    int reason = kickout.reason;
                    // the same reason arriving again within 3 seconds is ignored
                    if (reason != controller.getLastOrientation() || now - controller.getLastDeviceId() >= 3000L) {
                        // Reason and time are saved through setLastOrientation and setLastDeviceId
                        // before the reason is validated, so an unknown reason also restarts the
                        // window. Example: reason 2 is handled at 10000 ms; reason 2 again at
                        // 12000 ms is skipped because 2000 is below 3000; at 13500 ms it is
                        // handled, since a skipped event does not move the stored time.
                        controller.setLastOrientation(reason);
                        controller.setLastDeviceId(now);
                        if (!SyncOperationPreviewEventController.Companion.getPreviewTypes().contains(reason)) {
                            LinkedHashMap map2 = ServiceLocator.serviceMap;
                            ServiceLocator.logBusinessWithTag("SyncOperationPreviewEvent", "onKickOut->ignore unknown reason: " + kickout.reason);
                        } else {
                            SyncOperationSession session = controller.getSession();
                            Context activityContext = controller.getActivity();
                            // Without an activity there is no toast or close, although the
                            // repeat-tracking state has already been updated.
                            if (activityContext != null) {
                                String quitMsg;
                                // A reason that is in the preview types but is not 1, 2 or 3
                                // matches no case and does nothing.
                                switch (kickout.reason) {
                                    case 1:
                                        List deviceList = session.getDevices();
                                        int masterId = session.getMasterDeviceId();
                                        PhoneRsp.RecordsBean master = null;
                                        // The master is the first session device whose id equals
                                        // the master id.
                                        for (Object current : deviceList) {
                                            if (((PhoneRsp.RecordsBean) current).getDeviceId() == masterId) {
                                                master = (PhoneRsp.RecordsBean) current;
                                                break;
                                            }
                                        }
                                        // If no device matches, or its display name is null, the
                                        // numeric master id is shown instead.
                                        if (master != null) {
                                            quitMsg = BusinessKit.INSTANCE.getDeviceDisplayName(master);
                                            if (quitMsg == null) {
                                                quitMsg = String.valueOf(masterId);
                                            }
                                        } else {
                                            quitMsg = String.valueOf(masterId);
                                        }
                                        com.blankj.utilcode.util.ToastUtils.showShort(activityContext.getString(R.string.phone_tip_kickout_by_other, quitMsg));
                                        SyncOperationPreviewEventController.Companion.closePreview(controller, null, null, null, null);
                                        break;
                                    case 2:
                                        // lastEvent is left untouched once the controller is
                                        // finished.
                                        if (!controller.finished) {
                                            controller.lastEvent = "device_fault";
                                        }
                                        String cancelMsg = activityContext.getString(R.string.phone_tip_cancel_share);
                                        // Reason 2 closes with a cancel message and a dismiss
                                        // action bound to the controller, whereas reasons 1 and 3
                                        // pass only nulls after the controller.
                                        PreviewFunctionRef dismissAction = new PreviewFunctionRef(controller);
                                        SyncOperationPreviewEventController.Companion.closePreview(controller, null, cancelMsg, dismissAction, null);
                                        break;
                                    case 3:
                                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.restarting);
                                        SyncOperationPreviewEventController.Companion.closePreview(controller, null, null, null, null);
                                        break;
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
