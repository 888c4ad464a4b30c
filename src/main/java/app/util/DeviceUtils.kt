package app.util

import com.blankj.utilcode.util.EncryptUtils
import java.util.Locale
import com.blankj.utilcode.util.DeviceUtils as UtilDeviceUtils

/**
 * Device id, password digest and request signature of the account requests (phone register, SMS
 * code, password change, security email code), the same ones LoginModel sends.
 */
object DeviceUtils {

    /** The install's device id, as LoginModel sends it under "deviceId". */
    @JvmStatic
    fun getDeviceId(): String = UtilDeviceUtils.getUniqueDeviceId()

    @JvmStatic
    fun deviceId(): String = getDeviceId()

    /** MD5 of the password, as LoginModel sends passwords (the callers lowercase it). */
    @JvmStatic
    fun encodePassword(password: String): String = EncryptUtils.encryptMD5ToString(password)

    /** Signature of a JSON request text: its MD5 in upper case, as LoginModel.signParams signs its JSON. */
    @JvmStatic
    fun sign(json: String): String = EncryptUtils.encryptMD5ToString(json).uppercase(Locale.ENGLISH)
}
