/*
 * Gson wrapper whose appList holds custom app entries and may be null.
 */
package com.ld.common.bean

import com.google.gson.annotations.SerializedName

data class CustomListBean(

    @SerializedName("appList")
    val appList: List<CustomAppBean>? = null

)
