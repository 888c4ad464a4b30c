/*
 * Wraps a list of price entries in one mutable holder.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.ObdeZaPriceBean

data class NewUserPriceBean(
    var prices: List<ObdeZaPriceBean>,

)
