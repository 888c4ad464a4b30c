/*
 * Pairs a card type and its name with that card's price attributes.
 */
package com.ld.comm.api.bean.device

data class PriceAttrBean(
    val attrs: AttrBean,
    val cardName: String,
    val cardType: Int
)
