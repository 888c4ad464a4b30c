/*
 * Preinstalled app that lists the card types it supports in one comma-separated string.
 */
package com.ld.comm.api.bean.device

/**
 * 预装APP
 */
data class PreInstallAppBean(
    val icon: String,
    val id: Int,
    val name: String,
    val preInstallCardType: String
) {
    /**
     * Each entry is trimmed and compared whole, so "1, 12" matches 12 but not 2.
     */
    fun supportsCardType(cardType: Int): Boolean {
        val cardTypeList = preInstallCardType.split(",")
        for (str in cardTypeList) {
            if (str.trim() == cardType.toString()) return true
        }
        return false
    }
}
