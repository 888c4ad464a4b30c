/*
 * Carries the outcome of an install as a Parcelable value, built by two factories: one for
 * failures and one for successes. Failures leave packageName and versionName null, userId -1 and
 * versionCode 0, while successes leave errorMsg null.
 */
package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.install.InstallError

@Keep
@Parcelize
data class InstallResult(
    val isSuccess: Boolean,
    val packageName: String?,
    val errorMsg: String? = null,
    val isUpdate: Boolean? = null,
    val userId: Int,
    val versionCode: Long,
    val versionName: String?
) : Parcelable {

    companion object {
        @JvmOverloads
        @JvmStatic
        fun makeFailed(err: InstallError, errorMsg: String? = null): InstallResult {
            // The message starts with the error's name, followed by the detail when there is one.
            return InstallResult(
                isSuccess = false,
                packageName = null,
                errorMsg = if (errorMsg.isNullOrEmpty()) err.name else "${err.name}: $errorMsg",
                userId = -1,
                versionCode = 0L,
                versionName = null
            )
        }

        @JvmStatic
        fun makeSuccess(
            packageName: String,
            isUpdate: Boolean,
            userId: Int,
            versionCode: Long,
            versionName: String?
        ): InstallResult {
            // isUpdate is set only on this path, so a null isUpdate marks a failed result rather
            // than a fresh install.
            return InstallResult(
                isSuccess = true,
                packageName = packageName,
                isUpdate = isUpdate,
                userId = userId,
                versionCode = versionCode,
                versionName = versionName
            )
        }
    }
}
