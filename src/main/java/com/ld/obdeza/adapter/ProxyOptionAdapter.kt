package com.ld.obdeza.adapter

import app.buy.price.ProxyOptionDelegate
import app.buy.price.ProxyOptionItem
import com.ld.base.rvadapter.BaseBinderAdapter

/**
 * Binds only ProxyOptionItem rows.
 */
class ProxyOptionAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(ProxyOptionItem::class.java, ProxyOptionDelegate())
    }

    /**
     * Marks the option at [position] selected and every other one unselected, then rebinds; an
     * index outside the list leaves nothing selected.
     */
    fun setSelectedPosition(position: Int) {
        data.forEachIndexed { index, item ->
            (item as? ProxyOptionItem)?.isSelected = index == position
        }
        notifyDataSetChanged()
    }
}
