/*
 * Keeps a dial-code prefix view and a number field in step with a selected country entry, and
 * parses their combined text into a libphonenumber PhoneNumber. init binds the two views and
 * selects the entry whose OooO0oO() matches the given code. If none matches, it uses the first
 * entry of OooO0OO_2.OooO0O0.OooO00o(), and it writes that entry's prefix text. setupCountryPicker
 * opens CountryBottomSheet when the prefix is tapped. A pick goes back through selectCountry as a
 * user choice. parsePhoneNumber and hasValidInput read the bound views, so init should run before
 * them.
 */
package com.brireria.cloudphonenet.util

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.view.CountryBottomSheet
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import me.ibrahimsn.lib.OooO0OO_2
import me.ibrahimsn.lib.OooO0o
import phone.PhoneNumberParser
import phoneui.PhoneTextUtils
import phoneui.TextChangedWatcher

class PhoneNumberUtil(context: Context) {
    private val phoneUtil = PhoneNumberParser(context)

    private var editText: EditText? = null
    private var inputView: TextView? = null
    private var selectedCountry: OooO0o? = null
    /**
     * Set to true by the first user pick from the picker. Nothing in this class clears it.
     */
    private var countrySetByUser = false

    fun init(input: TextView, editText: EditText, countryIso2: String) {
        this.inputView = input
        this.editText = editText
        // The code is trimmed and lowercased with the English locale before matching, so " US " is
        // looked up as "us". forceText makes the prefix text appear even though this is not a user
        // pick.
        val country = findCountryByIso(countryIso2.trim().lowercase(Locale.ENGLISH)) ?: OooO0OO_2.OooO0O0.OooO00o()[0]
        selectCountry(country, userSelected = false, forceText = true)
    }

    /**
     * A null code matches no entry, so the result is null rather than the first entry.
     */
    fun findCountryByCode(code: Int?): OooO0o? {
        return OooO0OO_2.OooO0O0.OooO00o().firstOrNull {
            code != null && it.OooO0o() == code
        }
    }

    /**
     * This is an exact, case-sensitive comparison; init lowercases its input before calling it.
     */
    fun findCountryByIso(iso2: String?) =
        OooO0OO_2.OooO0O0.OooO00o().firstOrNull { it.OooO0oO() == iso2 }

    private val textWatcher = object : TextChangedWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val num = phoneUtil.parse(
                editText?.text.toString(),
                selectedCountry?.OooO0oO()
            )
            // Sync flag if the user typed an alien prefix
            if (selectedCountry == null || selectedCountry?.OooO0o() != num?.countryCode) {
                val suggested = findCountryByCode(num?.countryCode)
                if (!countrySetByUser) {
                    selectCountry(suggested,false,false)
                }
            }
        }
    }

    /* ---------------------- Helpers ---------------------- */

    fun selectCountry(
        country: OooO0o?,
        userSelected: Boolean = false,
        forceText: Boolean = false,
    ) {
        // A null country is ignored and leaves the current selection as it was.
        country?.let {
            selectedCountry = it
            // The selection changes even when there is no example number. The user flag and the
            // prefix text change only when getExampleNumber returns one.
            val resource = phoneUtil.getExampleNumber(it.OooO0oO())
            resource?.let{v->
                if (userSelected) countrySetByUser = true
                /* When the example number's code differs from the country's,
                 * show it in front of the country's code. */
                if (userSelected || forceText)
                    // Example: if the entry's OooO0o() is 1 and the example's countryCode is 44,
                    // the text is toDialCode(44) followed by "1". If both are 44, it is just
                    // toDialCode(44).
                    inputView?.setText(
                        if (it.OooO0o() != v.countryCode)
                            (PhoneTextUtils.toDialCode(v.countryCode) + it.OooO0o())
                        else (PhoneTextUtils.toDialCode(it.OooO0o()))
                    )
            }
        }
    }

    /** Parses the prefix text plus the typed digits using the selected country */
    fun parsePhoneNumber(): Phonenumber.PhoneNumber? {
        // The two parts are joined with no separator. For example, a prefix showing "+44" and
        // digits "7700" reach the parser as "+447700".
        val rawInput = "${inputView?.text.toString().trim()}${editText?.text.toString().trim()}"
        // The selected entry's OooO0oO() is passed as the region, and it is null while nothing is
        // selected.
        return phoneUtil.parse(rawInput, selectedCountry?.OooO0oO())
    }

    /** @return true if the given text is a plausible phone number */
    fun isPhoneValid(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) return false
        // find() succeeds if any part of the text matches Android's PHONE pattern, so extra
        // characters around a number still pass.
        return android.util.Patterns.PHONE.matcher(text).find()
    }

    /** Checks the digits typed in the number field */
    fun hasValidInput(): Boolean = isPhoneValid(editText?.text.toString())
    /* --------------- UI wiring helpers --------------- */

    fun setupCountryPicker(
        activity: AppCompatActivity,
        itemLayout: Int = R.layout.item_country,
        showFlag: Boolean = false,
    ) {
        inputView?.setOnClickListener {
            // Move focus to the number field
            editText?.requestFocus()
            // A new sheet instance is built on every tap.
            CountryBottomSheet.newInstance().apply {
                setup(itemLayout, showFlag)
                // Picks pass userSelected as true, which sets countrySetByUser and rewrites the
                // prefix text.
                setOnCountrySelectedListener { selectCountry(it,true) }
                show(activity.supportFragmentManager, "tag-country-picker")
            }
        }
    }

}
