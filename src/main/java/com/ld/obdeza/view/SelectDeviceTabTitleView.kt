/*
 * Pager tab title for a MagicIndicator navigator, showing one centred label. Its look changes only
 * when selection changes: selected is dark and bold, and deselected is grey and regular.
 */
package com.ld.obdeza.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ld.common.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Suppressed because the only constructor takes a Context, so this view is built in code and not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SelectDeviceTabTitleView(context: Context) : FrameLayout(context), IPagerTitleView {

    private val mTextView: TextView
    private val mSelectedColor: Int
    private val mNormalColor: Int

    init {

        // 初始化TextView
        mTextView = TextView(context).apply {
            // Replaced by the params passed to addView below, which make the text span the full
            // width.
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) // 默认字体大小
            // Starts bold, so until onDeselected runs the label looks selected, with the
            // TextView's default colour.
            typeface = Typeface.DEFAULT_BOLD // 默认加粗
        }
        val colorPrimary = Color.parseColor("#212121")
        mSelectedColor = colorPrimary    // 选中时的颜色
        mNormalColor = ContextCompat.getColor(context, R.color.color_999999)

        // 添加TextView到布局
        addView(
            mTextView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    /**
     * 这里实现未选中状态的样式，恢复默认样式（和TextView一模一样）
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        mTextView.setTextColor(mNormalColor)
        mTextView.typeface = Typeface.DEFAULT
    }

    /**
     * 这里实现选中状态的样式：颜色+加粗
     */
    override fun onSelected(index: Int, totalCount: Int) {
        mTextView.setTextColor(mSelectedColor)
        mTextView.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Swipe progress is ignored: the style jumps at onSelected or onDeselected instead of
     * blending.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    // 设置标题的方法，方便动态修改文字
    fun setTitle(title: String) {
        mTextView.text = title
    }
}
