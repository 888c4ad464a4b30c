package com.ld.web.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Thin loading bar shown above a web page: fills from the left to the page's load progress.
 * Callers hide it when the page has finished and show it again on the next progress report.
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = DEFAULT_COLOR
        style = Paint.Style.FILL
    }

    /** Current progress, 0..100. */
    private var progress = 0

    /** Sets the load progress of the page (0..100, clamped) and redraws the bar. */
    fun setWebProgress(newProgress: Int) {
        progress = newProgress.coerceIn(0, MAX_PROGRESS)
        invalidate()
    }

    /** Colour of the filled part of the bar. */
    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = (DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toInt()
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            defaultHeight
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val right = width * progress / MAX_PROGRESS.toFloat()
        canvas.drawRect(0f, 0f, right, height.toFloat(), paint)
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val DEFAULT_HEIGHT_DP = 2
        val DEFAULT_COLOR = Color.parseColor("#3D7BFF")
    }
}
