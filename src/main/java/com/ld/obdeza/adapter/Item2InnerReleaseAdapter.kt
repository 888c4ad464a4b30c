/*
 * Price list that renders ObdeZaPriceBean rows with a PriceMixBinder built from isPrice. Its
 * public fields (span count, selection count and limit, last click time, checkable) are plain
 * state for other code and are not read here. clearChecks resets every price bean's isCheck and
 * rebinds.
 */
package com.ld.obdeza.adapter

import app.buy.price.PriceMixBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

class Item2InnerReleaseAdapter(isPrice: Boolean = true) :
    BaseBinderAdapter() {

    init {
        addItemBinder(ObdeZaPriceBean::class.java, PriceMixBinder(isPrice))
    }

    @JvmField var spanCount = 0
    @JvmField var selectedCount = 0
    @JvmField var maxSelect = 0
    @JvmField var lastClickTime = 0L
    @JvmField var checkable = false

    /**
     * Returns early on empty data without a rebind; items that are not ObdeZaPriceBean are skipped
     * by the safe cast.
     */
    fun clearChecks() {
        if (data.isEmpty()) return
        data.forEach { item ->
            (item as? ObdeZaPriceBean)?.isCheck = false
        }
        notifyDataSetChanged()
    }
}
