/*
 * Pairs a nullable card type with an AreaInfo, plus mutable selection and existence flags.
 */
package com.ld.help.bean

import area.AreaInfo

data class NewCardTypeBean(
    val cardType: String?,
    val serverAreaType: AreaInfo,
    var isSelect: Boolean = false,
    var isExist: Boolean = true
)
