package permissions

import android.Manifest

/**
 * Runtime permissions the engine plugin asks for on behalf of the apps it runs
 * (VirtualBoxCore.getVirtualPermission picks the list for the platform version).
 */
object PluginPermissions {

    @JvmField
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Android 13: media permissions replace external storage, plus notifications. */
    @JvmField
    val permissionsApi33 = arrayOf(
        "android.permission.READ_MEDIA_IMAGES",
        "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_MEDIA_AUDIO",
        "android.permission.POST_NOTIFICATIONS",
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** Android 14: adds partial photo access. */
    @JvmField
    val permissionsApi34 = permissionsApi33 + "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    /** Apps whose launch first checks that the plugin holds its permissions. */
    @JvmField
    val launchPermissionPackages: MutableSet<String> = HashSet()
}
