/*
 * Wraps a price list, and two holders are equal exactly when their lists are equal.
 */
package com.ld.obdeza.bean

import com.ld.common.bean.ObdeZaPriceBean

data class NormalPriceBean(
    var prices: List<ObdeZaPriceBean>,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is NormalPriceBean) return false
        return other.prices == prices
    }
}
