/*
 * Shrinks a TextView's text until it fits the view's width within its maxLines. attachAutoFit
 * creates one AutoFitListener per view and remembers it in a view tag. The listener registers
 * itself for text and layout changes, and both call resize. resize binary-searches sizes between
 * minTextSize and the largest size seen, testing each one with fits, which lays the text out in a
 * StaticLayout.
 */
package com.ld.common.ui.view

import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ld.common.R
import kotlin.math.abs

object AutoFitTextHelper {
    fun attachAutoFit(view: AppCompatTextView) {
        // The tag only prevents a second listener; the listener registers itself in its own init
        // block.
        val currentListener = view.getTag(R.id.afit_helper_tag)
        if (currentListener is AutoFitListener) {
            return
        }
        view.setTag(R.id.afit_helper_tag, AutoFitListener(view, 0F))
    }

    class AutoFitListener(val textView: TextView, val minTextSize: Float) :
        View.OnLayoutChangeListener {
        /**
         * Guards resize against re-entry while it is changing the text size.
         */
        var resizing = false
        /**
         * Compared by reference, together with lastWidth, so the same text object at the same
         * width skips the search.
         */
        var lastText: CharSequence? = null
        /**
         * Upper bound of the search; it only grows, so sizes set by resize never lower it.
         */
        var maxTextSize: Float = textView.textSize
        var lastWidth = -1

        init {
            textView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    resize()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            textView.addOnLayoutChangeListener(this)
        }

        fun fits(str: CharSequence, size: Float, width: Int): Boolean {
            val paint = TextPaint(textView.paint)
            paint.textSize = size
            // maxLines of -1 is treated as no limit.
            val maxLines = if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines
            val myStaticLayout = StaticLayout(
                str,
                0,
                str.length,
                paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.lineSpacingMultiplier,
                textView.lineSpacingExtra,
                textView.includeFontPadding
            )
            return myStaticLayout.lineCount <= maxLines
        }

        fun resize() {
            if (resizing) {
                return
            }

            val text = textView.text
            val width = textView.width
            if (width <= 0 || text == null || text.isEmpty()) {
                return
            }

            if (textView.textSize > maxTextSize) {
                maxTextSize = textView.textSize
            }

            if (text === lastText && width == lastWidth) {
                return
            }

            lastText = text
            lastWidth = width
            // Text is laid out inside the compound paddings, which include padding and any
            // compound drawables.
            val newWidth = width - textView.compoundPaddingLeft - textView.compoundPaddingRight
            if (newWidth <= 0) {
                return
            }

            resizing = true
            try {
                var bottom = minTextSize
                var top = maxTextSize
                // If the text fits at maxTextSize, that size is used unchanged.
                if (!fits(text, top, newWidth)) {
                    // binary search for the largest size that still fits
                    while (top - bottom > 0.5F) {
                        val testSize = (bottom + top) / 2F
                        if (fits(text, testSize, newWidth)) {
                            bottom = testSize
                        } else {
                            top = testSize
                        }
                    }
                    // bottom is the largest size found to fit. Example: with a range of 0 to 40
                    // and text that fits up to 25, the tests 20, 30, 25, 27.5, 26.25, 25.625 and
                    // 25.3125 end with bottom at 25.
                    top = bottom
                }
                // Differences under half a pixel are ignored to avoid needless relayouts.
                if (abs(textView.textSize - top) > 0.5F) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, top)
                }
            } finally {
                resizing = false
            }
        }

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Only width affects the fit, so moves and height-only changes are ignored.
            if (right - left == oldRight - oldLeft) {
                return
            }
            resize()
        }
    }
}
