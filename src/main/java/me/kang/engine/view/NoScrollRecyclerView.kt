/*
 * A RecyclerView that answers false to both scroll checks for every direction, so any caller
 * asking whether it can scroll is told no.
 */
package me.kang.engine.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

}
