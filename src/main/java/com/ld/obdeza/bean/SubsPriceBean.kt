/*
 * Wraps a list of price entries as one replaceable value.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.ObdeZaPriceBean

data class SubsPriceBean(
    var prices: List<ObdeZaPriceBean>
)
