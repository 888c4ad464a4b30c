/*
 * Holds the state of a phone entry form: a prefix text view, the number field and the selected
 * country. init picks a starting country and shows its code, and bindCountryClick makes the prefix
 * open the country picker. showCountryCode updates the selection and the prefix text. parseNumber
 * joins the prefix and the field into one number and parses it for the selected region.
 */
package app.phone2

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.country.Countries
import app.country.Country
import app.phonenumber.PhoneParser
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.ui.ClearEditText
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

class CountryPhoneHelper(context: Context) {

    // Phone number metadata is read from the app's assets
    val parser = PhoneParser().apply {
        util = PhoneNumberUtil.createInstance(context)
    }

    var phoneInput: ClearEditText? = null
    var selectedCountry: Country? = null

    var prefixView: AppCompatTextView? = null

    fun bindCountryClick(activity: ViewBindingActivity<*, *>) {
        prefixView?.setOnClickListener(ActionClickListener(0, this, activity))
    }

    fun init(input: AppCompatTextView, editText: ClearEditText, countryIso2: String) {
        this.prefixView = input
        this.phoneInput = editText

        // The given code is trimmed and lowercased before matching, and an unknown code falls back
        // to the first entry of Countries.all.
        val defaultCountry = Countries.all.firstOrNull { it.iso2 == countryIso2.trim().lowercase(Locale.ENGLISH) }
            ?: Countries.all[0]

        showCountryCode(defaultCountry, forceShow = true)
    }

    fun showCountryCode(
        country: Country?,
        fillCode: Boolean = false,
        forceShow: Boolean = false
    ) {
        if (country == null) return
        val code = country.countryCode
        // The selection is stored before any early return, so parseNumber uses this country even
        // when the prefix text is left unchanged.
        this.selectedCountry = country

        val example = try {
            parser.util.getExampleNumber(country.iso2.uppercase())
        } catch (e: Exception) {
            null
        }

        // The prefix is rewritten only when an example number exists and fillCode or forceShow is
        // set.
        if (example == null || (!fillCode && !forceShow)) return

        // Shows the region's calling code, followed by the country's own code when they differ
        prefixView?.apply {
            // For example, example code 1 with country code 1 shows "+1", while example code 44
            // with country code 1481 shows "+441481".
            text = if (code != example.countryCode) {
                "+${example.countryCode}$code"
            } else {
                "+$code"
            }
        }
    }

    fun parseNumber(): Phonenumber.PhoneNumber? {
        val fullNumber = (prefixView?.text.toString().trim() + (phoneInput?.text.toString().trim()))
        val region = selectedCountry?.iso2

        return try {
            val number = Phonenumber.PhoneNumber()
            // A leading plus is added when absent so the prefix digits are read as an
            // international calling code; any parse error returns null.
            parser.util.parse(fullNumber.let {
                if (it.startsWith("+")) it else "+$it"
            }, region?.uppercase(), number)
            number
        } catch (e: NumberParseException) {
            null
        }
    }
}
