package mirror.android.content.pm

import boxenv.XRefObject

/** Mirror of the data-dir fields of android.content.pm.ApplicationInfo as of Android 7. */
object ApplicationInfoN {
    @JvmField
    val deviceEncryptedDataDir = XRefObject<String?>("android.content.pm.ApplicationInfo", "deviceEncryptedDataDir")

    @JvmField
    val credentialEncryptedDataDir = XRefObject<String?>("android.content.pm.ApplicationInfo", "credentialEncryptedDataDir")

    @JvmField
    val deviceProtectedDataDir = XRefObject<String?>("android.content.pm.ApplicationInfo", "deviceProtectedDataDir")

    @JvmField
    val credentialProtectedDataDir = XRefObject<String?>("android.content.pm.ApplicationInfo", "credentialProtectedDataDir")
}
