package com.ld.mine.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import kotlin.math.max

/**
 * 多开列表的页码圆点：circleCount 个圆点水平居中排列，当前页实心，其余只画描边。
 * 页数和当前页由外部设置（PagerGridLayoutManager 的回调），不跟随 ViewPager。
 */
class CustomCircleNavigator(context: Context) : View(context), IPagerNavigator {

    private val radius = AutoSizeUtils.dp2px(context, 3f).toFloat()
    private val spacing = AutoSizeUtils.dp2px(context, 6f).toFloat()
    private val strokeWidth = max(1, AutoSizeUtils.dp2px(context, 1f)).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var circleCount = 0
    private var circleColor = Color.GRAY
    private var currentIndex = 0

    fun setCircleCount(count: Int) {
        circleCount = max(0, count)
    }

    fun setCircleColor(color: Int) {
        circleColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantWidth = (circleCount * radius * 2 + max(0, circleCount - 1) * spacing + strokeWidth * 2).toInt()
        val wantHeight = (radius * 2 + strokeWidth * 2).toInt()
        setMeasuredDimension(
            resolveSize(wantWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(wantHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (circleCount <= 0) return
        val total = circleCount * radius * 2 + (circleCount - 1) * spacing
        var cx = (width - total) / 2f + radius
        val cy = height / 2f
        paint.color = circleColor
        paint.strokeWidth = strokeWidth
        for (i in 0 until circleCount) {
            paint.style = if (i == currentIndex) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(cx, cy, radius, paint)
            cx += radius * 2 + spacing
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        currentIndex = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onAttachToMagicIndicator() = Unit

    override fun onDetachFromMagicIndicator() = Unit

    /** 页数变化后重新测量并重画 */
    override fun notifyDataSetChanged() {
        if (currentIndex >= circleCount) currentIndex = max(0, circleCount - 1)
        requestLayout()
        invalidate()
    }
}
