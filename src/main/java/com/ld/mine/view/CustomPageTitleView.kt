/*
 * Draws a tab title for a MagicIndicator common navigator as a FrameLayout that wraps one
 * single-line, end-ellipsized text view centered inside it. When enableRedDot is set, a dot
 * drawable sits to the right of the text; the first selection removes it, and nothing in this
 * class puts it back. The getContent* methods report the text's bounds around the view's center,
 * using font metrics vertically and the measured pixel width of the longest line horizontally, so
 * the indicator can size itself to the text. Selection callbacks switch the color, the optional
 * fake bold and the text size, so the colors should be set before the navigator selects a tab.
 */
package com.ld.mine.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ld.mine.R
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/**
 * Suppressed because the constructor lacks the standard (Context, AttributeSet) form, so this view
 * is built in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CustomPageTitleView(
        private val enableRedDot: Boolean,
        context: Context,
        paddingRect: Rect,
        private val isSelectBoldMode: Boolean,
        private val textSizeNormal: Float,
        private val textSizeSelect: Float
) : FrameLayout(context), IMeasurablePagerTitleView {

    private val textView: AppCompatTextView = AppCompatTextView(context)
    /**
     * Colors default to 0, which is fully transparent, until the setters below are called.
     */
    var mNormalColor = 0
    var mSelectedColor = 0

    /** The tab's title, shown by the inner text view (its setter is named apart from setText). */
    @set:JvmName("setTitleText")
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.END
        setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)
        if (enableRedDot) {
            // If the drawable cannot be loaded, neither the dot nor the extra padding is applied.
            ContextCompat.getDrawable(context, R.drawable.shape_device_tips)?.let {
                it.setBounds(0, 0, contentRight, contentBottom)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                // Sets a 2dp gap between the text and the dot, converted to pixels.
                textView.compoundDrawablePadding = AutoSizeUtils.dp2px(context, 2f)
            }
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        // 设置textview的布局：高度为包裹内容、宽度为包裹内容,并且垂直居中。
        textView.gravity = Gravity.TOP //文字垂直居顶部
        addView(textView, params)
    }

    /**
     * Places the bottom half a font height below the view's vertical center; for example height 40
     * and font height 16.4 give 20 + 8.2 = 28.2, truncated to 28.
     */
    override fun getContentBottom(): Int {
        val fm = textView.paint.fontMetrics
        val textHeight = fm.bottom - fm.top
        return (height / 2 + textHeight / 2).toInt()
    }

    /**
     * For multi-line text, picks the line with the most characters (not the widest in pixels) and
     * measures its pixel bounds; left 100, width 80 and text width 30 give 100 + 40 - 15 = 125.
     */
    override fun getContentLeft(): Int {
        val textWidth = Rect()
        val text: String = if (textView.text.toString().contains("\n")) {
            var longestText = ""
            // The pattern matches a newline, and trailing empty pieces are dropped before the
            // lines are compared.
            textView.text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                if (it.length > longestText.length) { // 出现并列的文本行，取第一段
                    longestText = it
                }
            }
            longestText
        } else {
            textView.text.toString()
        }
        textView.paint.getTextBounds(text, 0, text.length, textWidth)
        return left + width / 2 - textWidth.width() / 2
    }

    override fun getContentRight(): Int {
        val textWidth = Rect()
        val text: String = if (textView.text.toString().contains("\n")) {
            var longestText = ""
            textView.text.toString().split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                if (it.length > longestText.length) {
                    longestText = it
                }
            }
            longestText
        } else {
            textView.text.toString()
        }
        textView.paint.getTextBounds(text, 0, text.length, textWidth)
        // Mirrors getContentLeft, so the same example gives 100 + 40 + 15 = 155.
        return left + width / 2 + textWidth.width() / 2
    }

    override fun getContentTop(): Int {
        val fm = textView.paint.fontMetrics
        val textHeight = fm.bottom - fm.top
        // With height 40 and font height 16.4 this gives 20 - 8.2 = 11.8, which toInt truncates to
        // 11.
        return (height / 2 - textHeight / 2).toInt()
    }

    fun getNormalColor(): Int = mNormalColor

    fun setNormalColor(normalColor: Int) {
        mNormalColor = normalColor
    }

    fun getSelectedColor(): Int = mSelectedColor

    fun setSelectedColor(selectedColor: Int) {
        mSelectedColor = selectedColor
    }

    /**
     * Scroll progress is ignored, so the look changes only in onSelected and onDeselected.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        textView.setTextColor(mNormalColor)
        if (isSelectBoldMode) {
            textView.paint.isFakeBoldText = false
        }
        // TextView.setTextSize(float) reads the value in sp.
        textView.textSize = textSizeNormal
    }

    override fun onSelected(index: Int, totalCount: Int) {
        textView.setTextColor(mSelectedColor)
        // The resource-id overload with 0 clears every compound drawable, so the dot stays gone
        // after later deselection.
        if (enableRedDot) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            textView.compoundDrawablePadding = 0
        }
        if (isSelectBoldMode) {
            textView.paint.isFakeBoldText = true
        }
        textView.textSize = textSizeSelect
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }


}
