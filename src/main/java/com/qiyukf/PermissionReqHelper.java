/*
 * Decides, on Android 14 and above, whether to show a hint that the user granted only partial
 * access to photos or videos. It also keeps one shared instance that holds a dialog reference and
 * an enabled flag. Both check methods compare the partial-access permission with the full image or
 * video permission and return true only for partial access without full access. A null context or
 * any caught failure yields false, so callers get no hint instead of an exception.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.qiyukf.module.log.base.AbsUnicornLog;

/**
 * Android 14+ 部分媒体权限处理辅助类
 */
public class PermissionReqHelper {

    private static final String TAG = "PermissionReqHelper";

    /**
     * Eagerly created singleton; the dialog reference and the flag are shared by every caller of
     * getInstance.
     */
    private static final PermissionReqHelper instance = new PermissionReqHelper();
    // 权限弹窗引用
    private PermissionDialog dialog;
    private boolean permissionDialogEnabled = true;

    public static PermissionReqHelper getInstance() {
        return instance;
    }

    /**
     * 关闭默认权限弹窗
     */
    public void dismissDefaultPermissionDialog() {
        // Clears the enabled flag first. Only when a dialog exists is it dismissed (if showing),
        // released, and the flag set back to true, so with no dialog the flag stays false.
        try {
            permissionDialogEnabled = false;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
                permissionDialogEnabled = true;
            }
        } catch (Exception e) {
            // Errors during dismissal are logged and swallowed, so callers never see them.
            AbsUnicornLog.e(TAG, "dismissDefaultPermissionDialog", e);
        }
    }

    /**
     * 检查是否需要显示视频权限提示文案
     *
     * @param context 上下文
     * @return 是否需要显示提示文案
     */
    public boolean needShowVideoPermissionHint(Context context) {
        // A null context returns false before any permission lookup.
        if (context == null) {
            return false;
        }
        try {
            // Android 14+ 需要检查部分媒体访问权限状态，低版本不需要
            if (VersionUtil.isAndroid14OrAbove()) {
                // 检查 READ_MEDIA_VISUAL_USER_SELECTED 权限（部分访问权限）
                boolean hasReadMediaVisual = false;
                // This check has its own try, so an error here counts as not granted and the
                // full-access check still runs.
                try {
                    hasReadMediaVisual = ContextCompat.checkSelfPermission(context,
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
                } catch (Exception e) {
                    AbsUnicornLog.e(TAG, "check readMediaVisual permission failed", e);
                }

                // 检查 READ_MEDIA_VIDEO 权限（完整访问权限）
                boolean hasReadMediaVideo = ContextCompat.checkSelfPermission(context,
                        "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED;

                // Example: partial granted and full denied gives true, while both granted, or
                // partial denied, gives false. An error from the full-access check is not caught
                // locally; it reaches the outer catch and the method returns false.
                AbsUnicornLog.i(TAG, "Android 14+ video permission status - hasPartial: "
                        + hasReadMediaVisual + ", hasFull: " + hasReadMediaVideo);

                // 只有在有部分权限但没有完整权限时，才需要显示提示文案
                return hasReadMediaVisual && !hasReadMediaVideo;
            }
            return false;
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "needShowVideoPermissionHint error: ", e);
            return false;
        }
    }

    /**
     * 检查是否需要显示图片权限提示文案
     *
     * @param context 上下文
     * @return 是否需要显示提示文案
     */
    public boolean needShowImagePermissionHint(Context context) {
        // Same flow as the video check, except that the full permission compared is
        // READ_MEDIA_IMAGES.
        if (context == null) {
            return false;
        }
        try {
            // Android 14+ 需要检查部分媒体访问权限状态，低版本不需要
            if (VersionUtil.isAndroid14OrAbove()) {
                // 检查 READ_MEDIA_VISUAL_USER_SELECTED 权限（部分访问权限）
                boolean hasReadMediaVisual = false;
                try {
                    hasReadMediaVisual = ContextCompat.checkSelfPermission(context,
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
                } catch (Exception e) {
                    AbsUnicornLog.e(TAG, "check readMediaVisual permission failed", e);
                }

                // 检查 READ_MEDIA_IMAGES 权限（完整访问权限）
                boolean hasReadMediaImages = ContextCompat.checkSelfPermission(context,
                        "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;

                AbsUnicornLog.i(TAG, "Android 14+ image permission status - hasPartial: "
                        + hasReadMediaVisual + ", hasFull: " + hasReadMediaImages);

                // 只有在有部分权限但没有完整权限时，才需要显示提示文案
                return hasReadMediaVisual && !hasReadMediaImages;
            }
            return false;
        } catch (Exception e) {
            AbsUnicornLog.e(TAG, "needShowImagePermissionHint error: ", e);
            return false;
        }
    }

    // 权限弹窗类
    public class PermissionDialog extends Dialog {

        protected PermissionDialog() {
            super(null);
        }
    }
}
