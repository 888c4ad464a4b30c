package com.ld.obdeza.adapter

import app.buy.price.BuyCommonPriceAdapter
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

/**
 * Same binder as NewObdeZaPayAdapter but constructed with true.
 */
class NormalPlanAdapter : BaseBinderAdapter() {

    init {
        addItemBinder(ObdeZaPriceBean::class.java, BuyCommonPriceAdapter(true))
    }
}
