/*
 * Single-method callback, usable as a lambda, that reports a price-row click with its adapter,
 * bean and position.
 */
package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.ObdeZaPriceBean

fun interface ICommonPriceBinderHost {
    fun onCommonPriceClickCall(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int)
}
