/*
 * Maps each region constant to the two-letter code held in serverType.
 */
package com.ld.common.delegate

enum class LanguageType(val serverType: String) {
    SINGAPORE("sg"),
    HONG_KONG("hk"),
    TAI_WAN("tw"),
    KOREA("kr"),
    US("us"),
    NETHERLANDS("nl"),
    CHILE("cl"),
    JAPAN("jp")
}
