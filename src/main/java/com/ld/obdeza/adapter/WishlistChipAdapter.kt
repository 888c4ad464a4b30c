/*
 * Shows string chips through a WishlistChipProvider and tracks one selected position, where -1
 * means none. Changing the selection redraws just the old and new chips.
 */
package com.ld.obdeza.adapter

import app.buy.price.WishlistChipProvider
import com.ld.base.rvadapter.BaseBinderAdapter

class WishlistChipAdapter : BaseBinderAdapter(null) {

    /**
     * Renaming the property setter keeps it from having the same JVM signature as the
     * setSelectedPosition(Int) method below.
     */
    @set:JvmName("selectedPositionProperty")
    var selectedPosition = -1

    var onSelectionChanged: ((Int) -> Unit)? = null

    init {
        addItemBinder(String::class.java, WishlistChipProvider())
    }

    /** Replaces the chips with [items]; the selection is left to setSelectedPosition. */
    fun setItems(items: List<String>) = setList(items)

    /**
     * Going from 2 to 5 redraws rows 2 and 5. Going from 3 to -1 redraws only row 3, and setting
     * the current value again does nothing.
     */
    fun setSelectedPosition(position: Int) {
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
