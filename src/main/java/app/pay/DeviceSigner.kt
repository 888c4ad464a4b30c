package app.pay

import app.login.AccountApiModel
import com.blankj.utilcode.util.DeviceUtils

/**
 * 设备签名：购买、召回和价格列表请求带的设备头（X-Android-Id、X-Device-Uuid、X-Device-Sign）。
 *
 * The sign is the account-API signature (sorted params plus the channel app key, MD5 upper case)
 * over the android id and the device uuid, so the three headers always come from one signing.
 * Callers take the result with getOrThrow, so a signing failure stops the request before it is
 * sent.
 */
object DeviceSigner {

    /** The headers of one signing; androidId may be empty on devices without one. */
    data class SignHeaders(
        val androidId: String,
        val uuid: String,
        val sign: String,
    )

    /** The same signer, for callers written against a singleton instance. */
    @JvmStatic
    val instance: DeviceSigner
        get() = this

    /**
     * Signs this device; fails when no device uuid can be read, since an unsigned buy request must
     * not go out.
     */
    @JvmStatic
    fun getSignHeaders(): Result<SignHeaders> = runCatching {
        val androidId = DeviceUtils.getAndroidID() ?: ""
        val uuid = DeviceUtils.getUniqueDeviceId()
        check(!uuid.isNullOrEmpty()) { "device uuid unavailable" }
        val sign = AccountApiModel.sign(mapOf("androidId" to androidId, "uuid" to uuid))
        SignHeaders(androidId, uuid, sign)
    }

    /** Same as [getSignHeaders]. */
    @JvmStatic
    fun signHeaders(): Result<SignHeaders> = getSignHeaders()
}
