/*
 * Builder for Android runtime permission requests made from an Activity, Fragment or plain
 * Context. request resolves a Context and reports granted at once below Android M. Otherwise it
 * asks the system only for permissions not yet granted, keeping the callback in a static
 * SparseArray under a fresh code. The host must forward its result to onRequestPermissionsResult,
 * which removes that callback and reports granted or denied. Partial media access counts as
 * granted there. A plain Context cannot prompt, so missing permissions are reported denied
 * immediately.
 */
package com.qiyukf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The request for permissions.
 */
public class PermissionRequest2 {

    /**
     * Codes start at 1, and one is used per request that has missing permissions. pendingCallbacks
     * holds each code's callback until its result arrives.
     */
    private static AtomicInteger requestCounter = new AtomicInteger(0);
    private static SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();

    private Object target;
    private String[] permissions;
    private PermissionCallback callback;

    private PermissionRequest2(Object context) {
        target = context;
    }

    public static PermissionRequest2 of(@NonNull Activity activity) {
        return new PermissionRequest2(activity);
    }

    public static PermissionRequest2 of(@NonNull Fragment fragment) {
        return new PermissionRequest2(fragment);
    }

    public static PermissionRequest2 of(@NonNull Context context) {
        return new PermissionRequest2(context);
    }

    public PermissionRequest2 permissions(@NonNull String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest2 callback(@Nullable PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = null;
        // The target type picks the context; a Fragment whose getActivity returns null leads to
        // the IllegalArgumentException below.
        if (target != null) {
            if (target instanceof Activity) {
                context = (Activity) target;
            } else if (target instanceof Fragment) {
                context = ((Fragment) target).getActivity();
            } else {
                context = (Context) target;
            }
        }

        if (context == null) {
            throw new IllegalArgumentException(target.getClass().getName() + " is not supported");
        }

        // Before Android M permissions are granted at install time, so the callback gets onGranted
        // without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        String[] permissions = this.permissions;

        List<String> deniedPermissions = new ArrayList<>();

        // Only permissions not currently granted are asked for; if none are missing, onGranted
        // runs without a prompt.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        if (!deniedPermissions.isEmpty()) {
            int requestCode = requestCounter.incrementAndGet();
            String[] permissionArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            // A plain Context target cannot ask, so it reports denied at once.
            if (target instanceof Activity) {
                ((Activity) target).requestPermissions(permissionArray, requestCode);
            } else if (target instanceof Fragment) {
                ((Fragment) target).requestPermissions(permissionArray, requestCode);
            }
            // Activity and Fragment callbacks wait under the request code; a stored null callback
            // makes the result handler return early.
            if (target instanceof Activity || target instanceof Fragment) {
                pendingCallbacks.put(requestCode, callback);
            } else if (callback != null) {
                callback.onDenied();
            }
        } else {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] granted) {

        try {
            // The default permission dialog is dismissed first, even for codes with no stored
            // callback.
            PermissionReqHelper.getInstance().dismissDefaultPermissionDialog();

            // Unknown codes are ignored, and each callback is removed before use so it runs once.
            PermissionCallback callback = pendingCallbacks.get(requestCode);
            if (callback == null) {
                return;
            }
            pendingCallbacks.remove(requestCode);

            boolean isGranted = true;
            // The first denied entry decides the outcome. With partial media access supported, a
            // request naming any READ_MEDIA permission still counts as granted if
            // READ_MEDIA_VISUAL_USER_SELECTED is held. Otherwise onDenied runs and the loop stops.
            // An empty array leaves isGranted true.
            for (int g : granted) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    //部分权限授予
                    if (BuildCompat2.supportsPartialMediaAccess()) {
                        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
                        if (permissionList.contains(Manifest.permission.READ_MEDIA_IMAGES) ||
                                permissionList.contains(Manifest.permission.READ_MEDIA_VIDEO) ||
                                permissionList.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                                callback.onGranted();
                                return;
                            }
                        }

                    }
                    callback.onDenied();
                    break;
                }
            }
            if (isGranted) {
                callback.onGranted();
            }
        } catch (Throwable e) {
            // Any throwable is logged along with the permission list instead of being propagated.
            StringBuilder sb = new StringBuilder();
            for (String p : permissions) {
                sb.append(p);
                sb.append(",");
            }
            AbsUnicornLog.e("PermissionReq", "onRequestPermissionsResult permissions: " + sb, e);
        }
    }


    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // -1 is PackageManager.PERMISSION_DENIED; one denied permission returns false, and
                // below Android M everything counts as granted.
                if (ContextCompat.checkSelfPermission(context, permission) == -1) {
                    return false;
                }
            }
        }
        return true;
    }

    public interface PermissionCallback {

        void onGranted();

        void onDenied();

    }

}
