/*
 * Deferred action that, while the standalone preview is active, saves the audio-record request id
 * and RecordStart on the preview and asks for the RECORD_AUDIO permission, passing the answer to
 * RecordPermissionCallback.
 */
package app.sync.preview;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.ld.cloudsdk.entity.RecordStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecordPermissionAction implements Function0 {
    public final StandaloneSyncPreview preview;
    public final long requestId;
    public final RecordStart recordStart;

    public RecordPermissionAction(StandaloneSyncPreview preview, long requestId, RecordStart recordStart) {
        this.preview = preview;
        this.requestId = requestId;
        this.recordStart = recordStart;
    }

    @Override
    public final Object invoke() {
        StandaloneSyncPreview preview = this.preview;
        // An inactive preview returns at once and keeps whatever request data it already held.
        if (!preview.isActive()) {
            return Unit.INSTANCE;
        }
        // Both values are written before the permission request; RecordPermissionCallback itself
        // is given only the preview and the activity.
        preview.recordRequestId = requestId;
        preview.recordStart = recordStart;
        FragmentActivity activity = preview.getActivity();
        // The request is skipped when no activity is attached or the preview stopped being active
        // after the first check.
        if (activity != null && preview.isActive()) {
            XXPermissions.with(activity).permission("android.permission.RECORD_AUDIO")
                    .request(new RecordPermissionCallback(preview, activity));
        }
        return Unit.INSTANCE;
    }
}
