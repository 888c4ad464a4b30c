package com.ld.obdeza.adapter

import app.buy.price.WishlistChipProvider
import com.ld.base.rvadapter.BaseBinderAdapter

class WishlistChipAdapter : BaseBinderAdapter(null) {

    /**
     * A value of -1 means nothing is selected.
     */
    private var selectedPosition = -1

    var onSelectionChanged: ((Int) -> Unit)? = null

    init {
        // The chips are plain String items.
        M(String::class.java, WishlistChipProvider())
    }

    fun setSelectedPosition(position: Int) {
        // Both the old and the new position are redrawn. Negative positions are skipped, so
        // passing -1 clears the selection.
        if (position != selectedPosition) {
            val oldPosition = selectedPosition
            selectedPosition = position
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }
}
