/*
 * On every scroll, shrinks each visible child of a list run by a LinearLayoutManager according to
 * how far its horizontal center is from the list's center, so the centered item stays at full
 * size. snapHelper is only stored here so the controller can detach it later, and this class never
 * calls it.
 */
package com.ld.obdeza.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs

class CenterScaleScrollListener : RecyclerView.OnScrollListener() {
    val minScale = 0.9f
    var snapHelper: LinearSnapHelper? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = recyclerView.layoutManager
        if (lm !is LinearLayoutManager) return
        val center = recyclerView.width / 2f
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i) ?: continue
            val childCenter = (child.left + child.right) / 2f
            val distance = abs(center - childCenter)
            // Scale falls linearly from 1 at the center to minScale at half the list width. With
            // width 1000 and a child centered at 250, the distance of 250 gives 1 - 0.1 * 0.5 =
            // 0.95. The value is not clamped, so a child centered farther out goes below minScale.
            // A zero width skips the division and keeps 1.
            val scale = if (recyclerView.width / 2f > 0f)
                1f - (1f - minScale) * (distance / (recyclerView.width / 2f))
            else
                1f
            child.scaleX = scale
            child.scaleY = scale
            // The pivot sits at the child's middle, so shrinking keeps it centered in its slot.
            child.pivotX = child.width / 2f
            child.pivotY = child.height / 2f
        }
    }
}
