package me.kang.virtual.remote

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * How an apk is installed into the virtual space; sent to the app manager service over binder.
 *
 * @param notify whether package listeners are told about the install
 * @param useSourceLocationApk run the apk from where it lies instead of a private copy
 * @param updateStrategy what to do when the package is already installed
 */
@Keep
@Parcelize
data class InstallOptions(
    val notify: Boolean,
    val useSourceLocationApk: Boolean,
    val updateStrategy: UpdateStrategy,
    /** Display name given to the installed copy; null keeps the app's own label. */
    var appAlias: String? = null,
) : Parcelable {

    /** What an install does when the package is already in the virtual space. */
    enum class UpdateStrategy {
        /** Keep the installed version and report success. */
        IGNORE_NEW_VERSION,

        /** Install only when the new version is not lower than the installed one. */
        COMPARE_VERSION,

        /** Fail the install. */
        TERMINATE_IF_EXIST,

        /** Always replace the installed package. */
        FORCE_UPDATE,
    }

    companion object {
        @JvmStatic
        fun makeOptions(
            notify: Boolean,
            useSourceLocationApk: Boolean,
            updateStrategy: UpdateStrategy,
        ): InstallOptions = InstallOptions(notify, useSourceLocationApk, updateStrategy)
    }
}
