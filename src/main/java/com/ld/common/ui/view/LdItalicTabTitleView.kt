/*
 * Widens a TextView's measured width and shifts it sideways so that text drawn with an italic
 * style flag is not clipped and looks centred. onMeasure runs the normal measure first, then asks
 * two helpers how far the ink strays: measureCentroidOffsetPx for the weighted centre of all
 * glyphs, and calcExtraOnRight for the last glyph's overhang. Both work on a copy of the view's
 * paint, and applySize sets that copy's size character by character from any AbsoluteSizeSpan in
 * the text.
 */
package com.ld.common.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class LdItalicTabTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Returns an empty array when the text carries no spans, so applySize then leaves the paint at
     * base size.
     */
    private fun absoluteSizeSpans(): Array<AbsoluteSizeSpan> {
        val s = text as? Spanned ?: return emptyArray()
        return s.getSpans(0, s.length, AbsoluteSizeSpan::class.java)
    }

    private fun applySize(p: Paint, spans: Array<AbsoluteSizeSpan>, i: Int) {
        val s = text as? Spanned ?: return
        // The same Paint is reused for every character, so it is reset first; otherwise a span
        // size from an earlier character would carry over.
        p.textSize = paint.textSize
        for (span in spans) {
            // The first span whose start-inclusive, end-exclusive range covers the index wins;
            // with no match the paint keeps the view's base size.
            if (i >= s.getSpanStart(span) && i < s.getSpanEnd(span)) {
                p.textSize = span.size.toFloat()
                return
            }
        }
    }

    /**
     * Offset of the width-weighted centre of the glyph bounds from the middle of the text.
     */
    private fun measureCentroidOffsetPx(): Float {
        val t = text ?: return 0f
        if (t.isEmpty()) return 0f
        val p = Paint(paint)
        val spans = absoluteSizeSpans()
        val bounds = Rect()
        var sum = 0f
        var totalWidth = 0f
        // Each glyph's ink centre, moved right by the advances before it, is weighted by its own
        // advance. Example: two glyphs of advance 10 with ink centre 5 give sum 10*5 + 10*15 = 200
        // and total 20.
        for (i in t.indices) {
            applySize(p, spans, i)
            val ch = t.subSequence(i, i + 1).toString()
            p.getTextBounds(ch, 0, 1, bounds)
            val adv = p.measureText(ch)
            sum += adv * ( (bounds.left + bounds.right) / 2f + totalWidth)
            totalWidth += adv
        }
        if (totalWidth <= 0f) return 0f
        // This is the weighted mean less half the total width; the example above gives 200/20 - 10
        // = 0. A negative value means the ink sits left of the middle.
        return sum / totalWidth - totalWidth / 2f
    }

    private fun calcExtraOnRight(): Float {
        val t = text ?: return 0f
        if (t.isEmpty()) return 0f
        val p = Paint(paint)
        applySize(p, absoluteSizeSpans(), t.length - 1)
        val bounds = Rect()
        val last = t.subSequence(t.length - 1, t.length).toString()
        p.getTextBounds(last, 0, 1, bounds)
        // This is how far the last glyph's ink runs past its advance width, clamped at zero.
        return max(0f, bounds.right.toFloat() - p.measureText(last))
    }

    private fun isFauxItalic(): Boolean {
        val tf = this.typeface ?: return false
        // Only the typeface's style flag is checked, not the glyph shapes.
        return tf.style and Typeface.ITALIC != 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isFauxItalic()) return
        // Widen for the slanted glyphs and shift the text back to its visual centre
        val offset = measureCentroidOffsetPx()
        val extraRight = calcExtraOnRight()
        val offsetAdjusted = -offset
        val extraWidth = extraRight + max(0f, offsetAdjusted)
        // The extra width is doubled so both sides grow evenly, and the +0.5 rounds to the nearest
        // pixel. Example: extraRight 3 and offset -2 give offsetAdjusted 2, extraWidth 5 and addPx
        // 10.
        val addPx = (2f * extraWidth + 0.5f).toInt()
        setMeasuredDimension(measuredWidth + addPx, measuredHeight)
        // Translation moves only the drawing, so the sideways shift leaves the parent's layout as
        // it is.
        translationX = offsetAdjusted
    }
}
