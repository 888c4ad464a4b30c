/*
 * Describes one position by units, name and menuid, all non-null strings.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep

@Keep
data class PlayerPostBean(val units: String, val name: String, val menuid: String)
