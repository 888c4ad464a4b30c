/*
 * Filters each edit of an amount field before it is applied, letting through only digits and a
 * single point. It reads the caret and the current text from editText to judge where the input
 * lands. It turns a zero or point typed at the start into "0." and drops digits typed right before
 * an existing point. Deletions and multi-character input into an empty field pass mostly
 * untouched.
 */
package app.ui.amount

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.log.ServiceLocator
import java.math.BigDecimal

/**
 * description: 自定义金额过滤器,过滤非法字符
 *
 */
class DecimalInputFilter(limit: BigDecimal, private val editText: EditText) : InputFilter {

    override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence {
        // Caret position before the edit; the checks below compare it with where the input lands
        // in the text.
        val selectionEnd: Int = editText.selectionStart
        ServiceLocator.logWithTag(
                LOG_TAG, "source:"
                .plus(source).plus(", dest:").plus(dest)
                .plus(", start:").plus(start).plus(", end:").plus(end).plus(", index:").plus(selectionEnd)
                .plus(", dstart:").plus(dstart).plus(", dend:").plus(end)
        )
        val destPoint: Int = if (dest != null) dest.indexOf(FLAG_POINT) else -1
        // Deletion: removing the leading digit of "5.3" returns "0" in its place, so the field
        // becomes "0.3" instead of ".3"; other deletions are kept.
        if (source.isNullOrEmpty()) {
            return if (dstart == 0 && destPoint == 1) "0" else ""
        }
        // Text pasted or set into an empty field skips the character checks.
        if (source.length > 1 && (dest.isNullOrEmpty())) {
            return source
        }
        val after: String = editText.text.toString()
        val result = StringBuilder()
        val parsePoint = after.contains(FLAG_POINT)
        for (i in start until end) {
            val isOriginZero: Boolean = i == 0
            val isCurZero = source[i] == '0'
            val isPoint: Boolean = source[i] == FLAG_POINT

            val resultPoint = result.contains(FLAG_POINT)
            if (Character.isDigit(source[i])) {
                // A "0" typed at the very start becomes "0." unless this input already added a
                // point.
                if (selectionEnd == 0 && isOriginZero && isCurZero) {
                    if (!resultPoint) {
                        result.append("0$FLAG_POINT")
                    }
                } else if (destPoint != -1) {
                    // With "12.3" the point sits at index 2, so a digit typed with the caret at 2
                    // is dropped, as is a "0" typed at the very start.
                    if (selectionEnd == destPoint || (isCurZero && selectionEnd == 0)) {
                        ServiceLocator.logWithTag(
                                LOG_TAG, "destPoint:".plus(destPoint)
                                .plus(", index:").plus(selectionEnd).plus(", isCurZero:").plus(isCurZero)
                        )
                    } else {
                        result.append(source[i])
                    }
                } else {
                    result.append(source[i])
                }
            } else if (isPoint && !parsePoint && !resultPoint) {
                if (selectionEnd == 0 && isOriginZero) {
                    result.append("0$FLAG_POINT")
                } else {
                    result.append(FLAG_POINT)
                }
            }
        }

        ServiceLocator.logWithTag(LOG_TAG, "$result")
        return result
    }

    private companion object {
        const val FLAG_POINT = '.'
        const val LOG_TAG = "transfer-filter"
    }
}
