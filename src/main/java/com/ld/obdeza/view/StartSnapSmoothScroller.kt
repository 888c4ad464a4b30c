/*
 * A smooth scroller that lines the target item up with the start edge of a horizontal
 * RecyclerView.
 */
package com.ld.obdeza.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class StartSnapSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // 重写这个方法，设置对齐的优先级（Gravity）
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
