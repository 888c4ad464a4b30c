/*
 * Masks an email-like user name, keeping only the first and last characters before the '@'. Any
 * other string comes back unchanged.
 */
package app.login2

import android.text.TextUtils
import java.util.regex.Pattern

object AuthorNameFormatter {

    @JvmStatic
    fun maskEmail(userName: String): String {
        if (TextUtils.isEmpty(userName)) {
            return userName
        }
        val emailRegex =
            "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
        val isMatch = Pattern.matches(emailRegex, userName)

        // 如果不是邮箱，直接返回
        if (!isMatch) {
            return userName
        }

        val items = userName.split("@")
        val prefix = items.get(0)
        val suffix = items.get(1)

        val first = prefix.firstOrNull()?.toString() ?: "l"
        val last = prefix.lastOrNull()?.toString() ?: "d"

        return first + "******" + last + "@" + suffix
    }
}
