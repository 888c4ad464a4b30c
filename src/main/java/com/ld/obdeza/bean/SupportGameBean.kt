/*
 * Supported-game card data: type code, title, optional link type and icon strings.
 */
package com.ld.obdeza.bean

data class SupportGameBean(
    val cardType: Int,
    val title: String,
    val supportUrlType: String?,
    val icons: List<String>
)
