/*
 * Wraps a grid span lookup so each position's span comes from spanSizeFunction, which also
 * receives the layout manager and the original lookup and can defer to it.
 */
package ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpanSizeLookup(private val spanSizeFunction: (layoutManager: RecyclerView.LayoutManager, orig: GridLayoutManager.SpanSizeLookup, pos: Int) -> Int, private val layoutManager: GridLayoutManager, private val originalLookup: GridLayoutManager.SpanSizeLookup) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return spanSizeFunction.invoke(layoutManager, originalLookup, position);
    }
}
