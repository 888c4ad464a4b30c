/*
 * Builds a binder adapter that starts with no data and, once constructed, passes NewUserPriceBean
 * with a NewUserPriceBinder and SubsPriceBean with a SubsPriceDelegate to M.
 */
package com.ld.obdeza.adapter

import app.buy.price.NewUserPriceBinder
import app.buy.price.SubsPriceDelegate
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.obdeza.bean.NewUserPriceBean
import com.ld.obdeza.bean.SubsPriceBean

class WrapperInnerAdapter : BaseBinderAdapter(null) {
    init {
        val newUserPriceItemProvider = NewUserPriceBinder()
        val subsPriceDelegate = SubsPriceDelegate()
        M(NewUserPriceBean::class.java, newUserPriceItemProvider)
        M(SubsPriceBean::class.java, subsPriceDelegate)
    }
}
