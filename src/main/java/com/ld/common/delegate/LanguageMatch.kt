/*
 * Chooses a LanguageType region from a country code. The code comes either from the device's first
 * system locale or from a country supplied by the caller. Codes are upper-cased and checked
 * against fixed lists in the order Hong Kong, Taiwan, Korea, US. Unmatched codes fall back to
 * SINGAPORE, or to null on the IP path.
 */
package com.ld.common.delegate

import android.content.Context
import android.os.Build
import java.util.Locale
import app.util.AppLogger

class LanguageMatch {

    fun detectLanguageType(context: Context): LanguageType {
        // With no locale available, the first entry of localeList, SINGAPORE, is returned without
        // matching.
        val systemLocal = getSystemLocale(context) ?: return localeList[0]
        val country = systemLocal.country
        val matchCountry = matchCountry(country)
        AppLogger.log(msg = "当前环境:$country, 匹配地区:$matchCountry")
        return if (matchCountry != null) matchCountry else LanguageType.SINGAPORE
    }

    private fun getSystemLocale(context: Context): Locale? {
        // From API 24 the configuration holds a locale list, and entry 0 is the preferred one.
        // Older versions expose a single locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
    }

    fun matchLanguageByIpCountry(ipCountry:String):LanguageType?{
        // Passing null as the default lets callers tell an unmatched country apart from a real
        // match.
        return matchCountry(ipCountry, null)
    }


    companion object{
        /**
         * This list is empty, so matchCountry never returns HONG_KONG.
         */
        private val hongKongCodes = emptyList<String>()
        //菲律宾， 越南
        private val taiwanCodes = listOf("TW", "HK", "MO", "PH", "VN")
        private val koreaCodes = listOf("KP", "KR", "JP")
        private val usCodes = listOf("US")

        val localeList by lazy {
            listOf(
                LanguageType.SINGAPORE,
                LanguageType.US,
                LanguageType.TAI_WAN,
                LanguageType.KOREA,
                LanguageType.HONG_KONG,
            )
        }

        /**
         * Example: "vn" becomes "VN", is found in taiwanCodes and yields TAI_WAN. "DE" matches no
         * list and returns the default.
         */
        fun matchCountry(country: String, default:LanguageType? = LanguageType.SINGAPORE):LanguageType?{
            val country = country.uppercase(Locale.ROOT)
            return if (hongKongCodes.contains(country)) {
                LanguageType.HONG_KONG
            } else if (taiwanCodes.contains(country)) {
                LanguageType.TAI_WAN
            } else if (koreaCodes.contains(country)) {
                LanguageType.KOREA
            } else if (usCodes.contains(country)) {
                LanguageType.US
            } else {
                default
            }
        }

        /**
         * Returns localeList in its order without HONG_KONG, which leaves the other four regions.
         */
        fun filterNonHongKong():List<LanguageType>{
            return localeList.filterNot {
                it == LanguageType.HONG_KONG
            }
        }

    }



}
