/*
 * Groups an optional built-in ad list with an optional list of position entries.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import com.ld.common.bean.PlayerCpiBean

@Keep
data class PlayerBuiltinAdBean(val builtinAds: MutableList<PlayerCpiBean>?, val postions: MutableList<PlayerPostBean>?)
