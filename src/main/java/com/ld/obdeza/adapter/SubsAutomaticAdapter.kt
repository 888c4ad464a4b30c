/*
 * Binder adapter that starts empty and draws its rows through an AutoRenewPriceAdapter registered
 * when it is constructed.
 */
package com.ld.obdeza.adapter

import app.buy.price.AutoRenewPriceAdapter
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.ObdeZaPriceBean

/**
 * Only ObdeZaPriceBean items are registered.
 */
class SubsAutomaticAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(ObdeZaPriceBean::class.java, AutoRenewPriceAdapter())
    }
}
