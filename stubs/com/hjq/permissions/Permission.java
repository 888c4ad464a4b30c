// Stand-in for XXPermissions (com.hjq.permissions), written for this project from its callers.
package com.hjq.permissions;

/** Names of the permissions the app asks for. */
public final class Permission {
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /** Android 13+; on older systems READ_EXTERNAL_STORAGE stands for it. */
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    /** Vendor permission for reading the installed apps; treated as granted where the system lacks it. */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    private Permission() {
    }
}
