/*
 * Keeps an amount field's text a plain number with at most two decimals and no value above limit.
 * beforeTextChanged records in hasDecimalPoint whether the old text had a point, and
 * onTextChanged, which must run after it, compares that with the new text to decide whether to
 * rewrite it through formatAmount. Any rewrite goes through editText.setText with the caret moved
 * to the end, and onFocusChange reformats the whole text the same way.
 */
package app.ui.amount

import android.view.View
import android.widget.EditText
import app.log.ServiceLocator
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import app.watcher.SimpleTextWatcher

/**
 * description: 金额文本格式化
 */
open class AmountTextWatcher(private val limit: BigDecimal, val editText: EditText) :
        SimpleTextWatcher(), View.OnFocusChangeListener {

    /**
     * Set before each edit and read in onTextChanged; true when the text before the edit held a
     * point.
     */
    private var hasDecimalPoint = false

    companion object {
        private const val FLAG_POINT = '.'
        private const val LOG_TAG = "transfer-filter"

        /**
         * Unparseable text gives an empty string, as does any exception. Text holding a point is
         * cut, not rounded, to two decimals: "12.345" gives "12.34" and "5." gives "5.00". Text
         * without a point keeps its digits, so "100" stays "100" through toPlainString rather than
         * showing as "1E+2".
         */
        @JvmStatic
        fun formatAmount(text: String): String {
            val bigDecimal0 = text.toBigDecimalOrNull() ?: kotlin.run {
                ServiceLocator.logInfo("amount text watch: format fail, case:$text")
                return ""
            }
            return try {
                // 值为零时直接使用 0,否则去掉末尾的零
                val stripped = if (bigDecimal0.signum() == 0) {
                    BigDecimal(BigInteger.ZERO, 0)
                } else {
                    bigDecimal0.stripTrailingZeros()
                }
                if (text.contains(FLAG_POINT)) {
                    stripped.setScale(2, RoundingMode.FLOOR).toPlainString()
                } else {
                    stripped.toPlainString()
                }
            } catch (e: Throwable) {
                ""
            }
        }
    }

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (s.isNullOrEmpty()) {
            hasDecimalPoint = false
        }
        hasDecimalPoint = s!!.contains(FLAG_POINT)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        ServiceLocator.logWithTag(LOG_TAG, "$s, enterPoint:$hasDecimalPoint, ")
        if (s.isNullOrEmpty()) return

        var failure: Throwable? = null
        var newStr: String? = null
        val source = s.toString()
        if (hasDecimalPoint) {
            // The point was removed by this edit, e.g. "12.5" became "125"; the text is rewritten
            // through formatAmount, which keeps it a whole number.
            if (!source.contains(FLAG_POINT)) {
                newStr = formatAmount(source)
                ServiceLocator.logWithTag(LOG_TAG, "$s, after:$newStr")
            } else {
                // split[1] is the part after the first point; runCatching keeps an index error
                // from aborting the callback and stores it in failure.
                kotlin.runCatching {
                    val split = source.split(FLAG_POINT)
                    // 小数点格式,小数位置最多只有两位
                    if (split[1].length > 2) {
                        newStr = formatAmount(source)
                        ServiceLocator.logWithTag(LOG_TAG, "小数点后位数过多,格式化[1]")
                    }
                }.onFailure {
                    failure = it
                }
            }
        } else {
            if (source.contains(FLAG_POINT)) {
                kotlin.runCatching {
                    // 找到了小数点位置,格式化字符串
                    val split = source.split(FLAG_POINT)
                    if (split[1].length > 2) {
                        newStr = formatAmount(source)
                        ServiceLocator.logWithTag(LOG_TAG, "小数点后位数过多,格式化[2]")
                    }
                }.onFailure {
                    failure = it
                }
            }
        }

        // Runs on every edit after the decimal checks: text that is no number, such as a lone ".",
        // clears the field and overrides any newStr set above.
        val bigDecimal = source.toBigDecimalOrNull()
        if (bigDecimal == null) {
            ServiceLocator.logWithTag(LOG_TAG, "")
            ServiceLocator.logBusinessLdap("amount text watch: source:$s non-standard. clear text")
            newStr = ""
        } else {
            // >= and > compare by value, so with limit 100 an input of "150" is replaced by "100";
            // the formatted limit is never above limit, so it is not replaced again.
            if (bigDecimal >= limit) {
                // 格式不一样,值一样
                if (bigDecimal == limit && bigDecimal.toPlainString() != limit.toPlainString()) {
                    newStr = formatAmount(limit.toPlainString())
                    ServiceLocator.logWithTag(
                            LOG_TAG, "价格超过上限,重置(str not match), source:" +
                            "${bigDecimal.toPlainString()}, limit:${limit.toPlainString()}"
                    )
                } else if (bigDecimal > limit) {
                    newStr = formatAmount(limit.toPlainString())
                    ServiceLocator.logWithTag(LOG_TAG, "价格超过上限,重置")
                }
            }
        }
        // Only a set newStr rewrites the field; the caret goes to the end of the new text, and a
        // failing setSelection is logged with the current selection instead of thrown.
        if (newStr != null) {
            editText.setText(newStr)
            val text = editText.text.toString()
            kotlin.runCatching {
                editText.setSelection(text.length)
            }.getOrElse {
                val msg = it.message
                val selectionStart = editText.selectionStart
                val selectionEnd = editText.selectionEnd
                ServiceLocator.logBusinessLdap("amount text selection: update fail, source:$text, " +
                        "msg:$msg, start:$selectionStart, end:$selectionEnd")
            }
        }
    }

    /**
     * Reformats on gaining and on losing focus alike, since hasFocus is not checked; an invalid
     * text becomes empty.
     */
    final override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // 对当前的值重置
        editText.setText(formatAmount(editText.text.toString()))
    }
}
