/*
 * Pairs a nullable URL with an AreaInfo; ping stays null unless given.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import app.area.AreaInfo

@Keep
data class RegionBean(val url: String?, val type: AreaInfo, val ping: Int? = null)
