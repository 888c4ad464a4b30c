/*
 * Deferred action that, while the standalone preview is active, stores the camera request id and
 * start data on the preview and then asks for the CAMERA runtime permission through XXPermissions,
 * with CameraPermissionCallback receiving the answer.
 */
package app.sync.preview;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.ld.cloudsdk.entity.CameraStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionAction implements Function0 {
    public final StandaloneSyncPreview preview;
    public final long requestId;
    public final CameraStart cameraStart;

    public CameraPermissionAction(StandaloneSyncPreview preview, long requestId, CameraStart cameraStart) {
        this.preview = preview;
        this.requestId = requestId;
        this.cameraStart = cameraStart;
    }

    @Override
    public final Object invoke() {
        StandaloneSyncPreview preview = this.preview;
        // An inactive preview is left untouched, so a late call does not overwrite a request
        // already stored on it.
        if (!preview.isActive()) {
            return Unit.INSTANCE;
        }
        // The id and start data are written to the preview before the permission request is made,
        // so they are in place when the answer arrives.
        preview.cameraRequestId = requestId;
        CameraStart start = preview.cameraStart = cameraStart;
        FragmentActivity activity = preview.getActivity();
        // Activeness is checked again and a null activity skips the request entirely, leaving the
        // stored fields set but no prompt shown.
        if (activity != null && preview.isActive()) {
            XXPermissions.with(activity).permission("android.permission.CAMERA")
                    .request(new CameraPermissionCallback(preview, start, activity));
        }
        return Unit.INSTANCE;
    }
}
