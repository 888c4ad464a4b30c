/*
 * Filters the picker sheet's countries against a query and posts the matches to the sheet's
 * RecyclerView inside a PostResults Runnable, so that step runs from the view's message queue
 * rather than inside filterCountries.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView

import app.country.Country

import java.util.Locale

import me.ibrahimsn.lib.R
import me.ibrahimsn.lib.bottomsheet.CountryPickerBottomSheet

class CountrySearchLambda(
    private val sheet : CountryPickerBottomSheet,
    private val query : String?
) {

    fun filterCountries() {

        // A null query ends the search here, and nothing is posted.
        query ?: return

        // A country matches when its code as text starts with the query (case kept), or its name
        // contains the query ignoring case; e.g. query "4" matches code 44, and "ind" matches
        // "India".
        val filteredCountries = sheet.countries
            .filterTo(ArrayList()) { country ->
                "${country.countryCode}"
                    .startsWith(query) ||
                        country
                            .name
                            .lowercase(Locale.ROOT)
                            .contains(query.lowercase(Locale.ROOT))

            }

        sheet.findViewById<RecyclerView>(R.id.recyclerView)
            .post(PostResults(
                filteredCountries,
                this
            ))
    }

    class PostResults(
        list: ArrayList<Country>,
        private val search: CountrySearchLambda
    ) : Runnable {
        override fun run() {
            // The filtered list is not applied to the sheet here.
        }
    }
}
