/*
 * Records a camera start request on the controller, then asks for the camera permission. The
 * outcome goes to a SyncOperationCameraPermissionCallback built from the controller, the start
 * data and the activity. Nothing happens once the controller is inactive.
 */
package app.sync.preview;

import com.hjq.permissions.XXPermissions;
import com.ld.cloudsdk.entity.CameraStart;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraStartAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final long requestId;
    public final CameraStart cameraStart;

    public CameraStartAction(SyncOperationPreviewEventController controller, long requestId, CameraStart cameraStart) {
        this.controller = controller;
        this.requestId = requestId;
        this.cameraStart = cameraStart;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        // The id and start data are stored even when no activity is available and the permission
        // request is skipped.
        controller.cameraRequestId = requestId;
        CameraStart start = controller.cameraStart = cameraStart;
        androidx.fragment.app.FragmentActivity activity = controller.getActivity();
        // isActive is checked again, and the request is made only while an activity is attached.
        if (activity != null && controller.isActive()) {
            XXPermissions.with(activity).permission("android.permission.CAMERA").request(new SyncOperationCameraPermissionCallback(controller, start, activity));
        }
        return Unit.INSTANCE;
    }
}
