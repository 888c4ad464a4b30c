/*
 * Named group of areas, with selected and sellout flags that are true only at 1.
 */
package com.ld.comm.api.bean.device

data class PackageBaseBean(
    val name: String,
    val areas: List<AreaBean>?,
    val selected: Int?,
    val sellout: Int?
) {
    fun isSelectItem() = selected == 1

    fun isSelloutGroup() = sellout == 1
}
