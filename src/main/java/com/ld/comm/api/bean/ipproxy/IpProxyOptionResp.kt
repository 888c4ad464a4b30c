/*
 * Holds the IP type, country and provider option lists, and picks the country list that matches
 * the device language.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Locale

@Keep
data class IpProxyOptionResp(
    val ipTypeOptions: List<OptionItem>? = null,
    val countryOptions: CountryOptions? = null,
    val providerOptions: List<OptionItem>? = null,
) : Serializable {
    fun currentCountryList(): List<OptionItem>? {
        if (countryOptions == null) return null
        val language = Locale.getDefault().language
        // Only the language code is compared, so any Chinese locale takes cn first and falls back
        // to en when cn is null.
        return if (language == "zh") {
            countryOptions.cn ?: countryOptions.en
        } else {
            countryOptions.en ?: countryOptions.cn
        }
    }
}
