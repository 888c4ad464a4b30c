package me.kang.virtual.remote

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import nm.InstallError
import nm.InstallResultFactory

/**
 * Keep stops shrinking from renaming or removing this class, whose Parcelize-generated creator is
 * looked up by name when unparcelling.
 */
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
        /**
         * JvmOverloads emits a second static method without errorMsg, so Java callers can pass
         * only the error.
         */
        @JvmOverloads
        @JvmStatic
        fun makeFailed(err: InstallError, errorMsg: String? = null): InstallResult {
            return InstallResultFactory.failed(err, errorMsg)
        }

        @JvmStatic
        fun makeSuccess(
            packageName: String,
            isUpdate: Boolean,
            userId: Int,
            versionCode: Long,
            versionName: String?
        ): InstallResult {
            // errorMsg is left at its default null on success; callers tell outcomes apart by
            // isSuccess, not by a null message.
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
