/*
 * Rejects a whole insertion when it contains any emoji, asking the activity's isEmoji check on
 * each code point of the incoming text.
 */
package app.callbacks2

import android.text.InputFilter
import android.text.Spanned
import com.ld.obdeza.activity.IpProxyAddActivity

/**
 * 表情符号输入过滤器：输入内容含表情符号时整体拒绝。
 */
class EmojiInputFilter(private val activity: IpProxyAddActivity) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if (source.isNotEmpty()) {
            val text = source.toString()
            // 按码点遍历，代理对字符作为一个整体判断
            var i = 0
            // Advancing by charCount keeps a surrogate pair together, so a two-char emoji is
            // checked once as a single code point.
            while (i < text.length) {
                val codePoint = Character.codePointAt(text, i)
                val isEmoji = activity.isEmoji(codePoint)
                if (isEmoji) {
                    // An empty string cancels the entire insertion, while null below keeps the
                    // source unchanged.
                    return ""
                }
                i += Character.charCount(codePoint)
            }
        }
        return null
    }
}
