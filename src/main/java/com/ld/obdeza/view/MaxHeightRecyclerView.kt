package com.ld.obdeza.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that grows with its items up to a maximum height and scrolls beyond it.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** 0 or less means no cap. */
    private var maxHeightPx = 0

    fun setMaxHeightPx(maxHeight: Int) {
        if (maxHeightPx != maxHeight) {
            maxHeightPx = maxHeight
            requestLayout()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val cappedSpec = if (maxHeightPx > 0 && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            val cap = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) {
                minOf(MeasureSpec.getSize(heightSpec), maxHeightPx)
            } else {
                maxHeightPx
            }
            MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, cappedSpec)
    }
}
