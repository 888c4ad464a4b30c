/*
 * Card price record whose equality and hash depend on cardType alone.
 */
package com.ld.common.bean

data class RemoteCardPriceBean(
    val mainName: String,
    val area: String,
    val os: String,
    val cardTypeName: String,
    val cardType: Int
) {
    /**
     * Beans with equal cardType but different names, area or os compare equal, so sets keep only
     * one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RemoteCardPriceBean)
            return false
        return other.cardType == this.cardType
    }

    override fun hashCode(): Int {
        return cardType
    }
}
