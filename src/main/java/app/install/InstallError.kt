package app.install

/**
 * Why installing an app into the virtual space failed; carried by a failed
 * [me.kang.virtual.remote.InstallResult] (its errorMsg starts with the name).
 */
enum class InstallError {
    UNKNOWN,

    /** The apk path is missing or not usable. */
    APK_PATH_FAIL,

    /** The install options are missing. */
    APK_OPTION_FAIL,

    /** The apk file does not exist or cannot be read. */
    APK_FILE_FAIL,

    /** The apk could not be parsed. */
    APK_PARSE_FAIL,

    /** The app needs the 32-bit engine plugin, which is not installed. */
    PLUGIN_NOT_EXIST,

    /** The engine plugin lacks a permission the app needs. */
    PLUGIN_PERMISSION,

    /** The app is already installed and the options forbid overwriting it. */
    FORBID_OVERWRITE,

    /** The apk's version is lower than the installed one. */
    FORBID_VERSION_DOWNGRADE,

    INTERNAL_ERROR,
}
