/*
 * Reports whether this app's own package holds a permission. It answers false for a null context,
 * an empty permission name or a check that throws, which is logged.
 */
package com.qiyukf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PermissionUtil {
    public PermissionUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context != null && !TextUtils.isEmpty(permission)) {
            PackageManager pm = context.getPackageManager();
            int ret;

            try {
                ret = pm.checkPermission(permission, context.getApplicationInfo().packageName);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("PermissionUtil", "checkPermission " + permission + " Exception", e);
                return false;
            }

            // PackageManager.PERMISSION_GRANTED is 0, so only a granted permission yields true.
            return ret == 0;
        } else {
            return false;
        }
    }
}
