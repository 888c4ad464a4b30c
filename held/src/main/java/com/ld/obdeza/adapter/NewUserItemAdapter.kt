/*
 * Recycler adapter that renders every ObdeZaPriceBean item with one PriceItemBinder, which is
 * registered at construction.
 */
package com.ld.obdeza.adapter

import app.buy.price.PriceItemBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

class NewUserItemAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ObdeZaPriceBean::class.java, PriceItemBinder())
    }
}
