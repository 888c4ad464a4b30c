/*
 * Derives sizes for the centered list from its container. The item width is the container width
 * divided by 1.6666667, about three fifths, and the item height follows a 16:9 portrait ratio. The
 * padding on each side centers one such item. computeFittedSize returns only the height, while
 * applyCenteredPadding is the part CenteredListController calls after installing its layout
 * manager.
 */
package com.ld.obdeza.view

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewLayoutUtils {
    @JvmStatic
    fun computeFittedSize(containerWidth: Int, containerHeight: Int): Int {
        // Non-positive dimensions give 0 instead of a size.
        if (containerWidth <= 0 || containerHeight <= 0) return 0
        var itemWidth = (containerWidth / 1.6666667f).toInt()
        var target = (itemWidth * 16f / 9f).toInt()
        // When the 16:9 height would overflow, it is capped. Width 1000 gives an item near 600
        // wide and a target near 1066, so a container 800 high yields 800.
        if (target > containerHeight) {
            itemWidth = (containerHeight * 9f / 16f).toInt()
            target = containerHeight
        }
        itemWidth.coerceAtLeast(1).coerceAtMost(containerWidth)
        // The result always lies between 1 and containerHeight.
        return target.coerceAtLeast(1).coerceAtMost(containerHeight)
    }

    @JvmStatic
    fun applyCenteredPadding(recyclerView: RecyclerView) {
        if (recyclerView.width <= 0 || recyclerView.height <= 0) return
        val itemWidth = (recyclerView.width / 1.6666667f).toInt()
        // Example: a list 1000 wide gets an item width near 600 and about 200 px of padding on
        // each side.
        val paddingH = if (recyclerView.width > 0 && itemWidth > 0 && itemWidth < recyclerView.width) {
            (recyclerView.width - itemWidth) / 2
        } else {
            0
        }
        if (paddingH > 0) {
            // With clipToPadding off, neighbouring items are still drawn inside the padding,
            // beside the centered one.
            recyclerView.clipToPadding = false
            // setPadding is skipped when both sides already match, which avoids a needless layout
            // request.
            if (recyclerView.paddingLeft != paddingH || recyclerView.paddingRight != paddingH) {
                recyclerView.setPadding(paddingH, recyclerView.paddingTop, paddingH, recyclerView.paddingBottom)
            }
        }
    }
}
