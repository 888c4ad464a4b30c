/*
 * Wraps a non-null RegionEipBean under the property name regionEip.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class RegionParentBean(val regionEip: RegionEipBean)
