/*
 * A LinearLayoutManager that reports it can scroll in neither direction, so a RecyclerView using
 * it does not scroll.
 */
package me.kang.engine.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

@SuppressLint("WrongConstant")
class NoScrollLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically() = false
    override fun canScrollHorizontally() = false
}
