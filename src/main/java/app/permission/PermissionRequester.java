package app.permission;

import android.Manifest;
import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Runtime permission for what a web page asks to capture or pick: "video/*" needs the camera,
 * "audio/*" the microphone; other types (files picked through the system chooser) need none.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestMediaPermission(Activity activity, String mediaType, Runnable onGranted, Runnable onDenied) {
        String permission = null;
        if (mediaType != null && mediaType.startsWith("video/")) {
            permission = Manifest.permission.CAMERA;
        } else if (mediaType != null && mediaType.startsWith("audio/")) {
            permission = Manifest.permission.RECORD_AUDIO;
        }
        if (permission == null) {
            onGranted.run();
            return;
        }
        XXPermissions.with(activity).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    onGranted.run();
                } else {
                    onDenied.run();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                onDenied.run();
            }
        });
    }
}
