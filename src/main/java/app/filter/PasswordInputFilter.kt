package app.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps password input to visible ASCII characters: spaces, line breaks, Chinese characters and
 * emoji typed or pasted into a password field are dropped, the rest is kept as typed. Used with a
 * LengthFilter, which caps the length separately.
 */
class PasswordInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        val kept = StringBuilder(end - start)
        for (i in start until end) {
            val c = source[i]
            if (c in '!'..'~') kept.append(c)
        }
        // null keeps the source unchanged when nothing was dropped.
        return if (kept.length == end - start) null else kept
    }
}
