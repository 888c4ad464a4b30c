package com.ld.obdeza.adapter

import app.buy.price.PriceMixBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

/**
 * Same binder as NewObdeZaPayAdapter but constructed with true (reports package exposure).
 */
class NormalPlanAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ObdeZaPriceBean::class.java, PriceMixBinder(true))
    }
}
