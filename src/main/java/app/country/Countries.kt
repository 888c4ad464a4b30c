package app.country

import com.blankj.utilcode.util.Utils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * Every region the phone-number metadata knows, with its English name and dialling code,
 * sorted by name. Built once, on first use.
 */
object Countries {
    val all: List<Country> by lazy {
        val util = PhoneNumberUtil.createInstance(Utils.getApp())
        util.supportedRegions.map { region ->
            Country(
                iso2 = region.lowercase(Locale.ENGLISH),
                name = Locale("", region).getDisplayCountry(Locale.ENGLISH),
                countryCode = util.getCountryCodeForRegion(region),
            )
        }.sortedBy { it.name }
    }
}
