/*
 * Integer locale codes: 0 unknown, then mainland Chinese, US English, Hong Kong traditional
 * Chinese.
 */
package com.ld.common.bean

object ObdeZaArea {
    const val LOCALE_UNKNOW = 0
    const val LOCALE_ZH_CN = 1
    const val LOCALE_EN_US = 2
    const val LOCALE_ZH_HANT_HK = 3
}
