/*
 * Sync-preview version of the record permission step: while the controller is active it saves the
 * request id and RecordStart on the controller, then asks for RECORD_AUDIO through XXPermissions
 * with SyncOperationRecordPermissionCallback receiving the answer.
 */
package app.sync.preview;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.ld.cloudsdk.entity.RecordStart;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncRecordAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final long requestId;
    public final RecordStart recordStart;

    public SyncRecordAction(SyncOperationPreviewEventController controller, long requestId, RecordStart recordStart) {
        this.controller = controller;
        this.requestId = requestId;
        this.recordStart = recordStart;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        // An inactive controller returns at once and keeps its previously stored request id and
        // start data.
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        // Both values are set before the permission request; the callback is given only the
        // controller and the activity.
        controller.recordRequestId = requestId;
        controller.recordStart = recordStart;
        FragmentActivity activity = controller.getActivity();
        // isActive is checked a second time, and a null activity skips the request, leaving the
        // fields set but no permission prompt shown.
        if (activity != null && controller.isActive()) {
            XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO")
                    .request(new SyncOperationRecordPermissionCallback(controller, activity));
        }
        return Unit.INSTANCE;
    }
}
