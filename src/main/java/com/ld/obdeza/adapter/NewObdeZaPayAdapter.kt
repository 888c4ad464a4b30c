/*
 * Price list that renders ObdeZaPriceBean rows with a PriceMixBinder built with false, and offers
 * clearChecks to unset every row.
 */
package com.ld.obdeza.adapter

import app.buy.price.PriceMixBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

class NewObdeZaPayAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ObdeZaPriceBean::class.java, PriceMixBinder(false))
    }

    /**
     * On empty data it returns without notifying; items that are not price beans are skipped.
     */
    fun clearChecks() {
        if (data.isEmpty()) return
        data.forEach { item ->
            (item as? ObdeZaPriceBean)?.isCheck = false
        }
        notifyDataSetChanged()
    }
}
