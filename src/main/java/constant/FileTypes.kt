package constant

/**
 * fileType codes of the cloud-disk file records (the "fileType" the save-path request sends).
 */
object FileTypes {
    /** An installable apk. */
    const val APK = 1
}
