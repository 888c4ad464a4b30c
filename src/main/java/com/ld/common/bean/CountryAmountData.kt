/*
 * Gson-deserialized currency data for one country, including an exchange rate and a list of
 * grades. Every property has a private setter, so other code can only read what the parser filled
 * in.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CountryAmountData {
    /**
     * Stays 0.0 when the JSON lacks this key, because the no-argument constructor runs the
     * initializer and Gson leaves it in place.
     */
    @SerializedName("buyingExchangeRate")
    var buyingExchangeRate: Double = 0.0
        private set

    @SerializedName("countryCode")
    var countryCode: String? = null
        private set

    @SerializedName("countryName")
    var countryName: String? = null
        private set

    @SerializedName("currencyLogo")
    var currencyLogo: String? = null
        private set

    @SerializedName("currencyUnit")
    var currencyUnit: String? = null
        private set

    @SerializedName("grades")
    var grades: List<Grade>? = null
        private set

    /**
     * Nested grades print through their own toString, so output depends on Grade's implementation.
     */
    override fun toString(): String {
        return "CountryData(buyingExchangeRate=$buyingExchangeRate, countryCode=$countryCode, countryName=$countryName, currencyLogo=$currencyLogo, currencyUnit=$currencyUnit, grades=$grades)"
    }
}
