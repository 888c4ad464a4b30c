// Stand-in for XXPermissions (com.hjq.permissions), written for this project from its callers.
package com.hjq.permissions;

import java.util.List;

/** Result of a permission request made with {@link XXPermissions}. */
public interface OnPermissionCallback {
    /**
     * Called with the permissions that are granted; allGranted tells whether that is every
     * permission asked for.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Called with the permissions that are denied; doNotAskAgain is true when at least one of them
     * was denied for good, so only the system settings can grant it now.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
