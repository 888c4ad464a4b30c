/*
 * Holds provider options, and picks a country list from the chosen IP type according to the device
 * language.
 */
package com.ld.comm.api.bean.ipproxy

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Locale

@Keep
data class IpProxyOptionRespV2(
    val providerOptions: List<ProviderOption>? = null,
) : Serializable {

    fun currentCountryList(provider: ProviderOption?, ipType: IpTypeOption?): List<OptionItem>? {
        // If ipType or its countryOptions is null, the result is null and the language is never
        // read.
        val countryOptions = ipType?.countryOptions ?: return null
        val language = Locale.getDefault().language
        return if (language == "zh") {
            countryOptions.cn ?: countryOptions.en
        } else {
            countryOptions.en ?: countryOptions.cn
        }
    }
}
