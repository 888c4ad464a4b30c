package app.country

import io.michaelrocks.libphonenumber.android.CountryCodeToRegionCodeMap
import java.util.Locale

/**
 * The countries offered by the phone-number pickers: every region the phone number metadata
 * knows (non-geographic entries left out), with its lowercase ISO code, English name and calling
 * code, sorted by name.
 */
object Countries {
    val all: List<Country> by lazy {
        CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap().flatMap { (code, regions) ->
            regions.filter { it != "001" }.map { region ->
                Country(region.lowercase(Locale.ENGLISH), Locale("", region).getDisplayCountry(Locale.ENGLISH), code)
            }
        }.sortedBy { it.name }
    }
}
