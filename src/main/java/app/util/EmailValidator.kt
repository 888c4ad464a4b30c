package app.util

import android.util.Patterns

/**
 * 邮箱格式校验。
 */
object EmailValidator {

    /** True when [email] is a whole e-mail address (surrounding blanks are not accepted). */
    @JvmStatic
    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Same check as [isValid], under the name the security-password screen uses. */
    @JvmStatic
    fun isValidEmail(email: CharSequence?): Boolean = isValid(email)
}
