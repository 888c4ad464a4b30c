/*
 * Card option whose selected and sellout flags count as true only when exactly 1.
 */
package com.ld.comm.api.bean.device

data class OSBean(
    val os: String,
    val cardName: String,
    val cardType: Int,
    val selected: Int?,
    val sellout: Int?
) {
    /**
     * A null flag or any value other than 1 gives false.
     */
    fun isSelectItem() = selected == 1

    fun isSelloutArea() = sellout == 1
}
