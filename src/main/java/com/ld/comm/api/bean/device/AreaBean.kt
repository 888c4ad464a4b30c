/*
 * Holds one area with its optional OS types and two integer flags.
 */
package com.ld.comm.api.bean.device

data class AreaBean(
    val area : String,
    val types : List<OSBean>?,
    val selected:Int?,
    val sellout:Int?
){
    /**
     * For both flags, null or any value other than 1 gives false.
     */
    val isSelectItem:Boolean
        get() = selected == 1
    val isSelloutArea:Boolean
    get() = sellout == 1
}
