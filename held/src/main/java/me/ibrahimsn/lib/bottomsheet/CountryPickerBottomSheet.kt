/*
 * Shows a bottom-sheet dialog listing every entry of Countries.all in a vertical RecyclerView with
 * a close button. onCreate applies the sheet theme, onCreateView inflates the layout, and
 * onViewCreated then looks up the search field, list and button through a per-fragment view cache
 * before wiring the adapter and listeners. The cache fills lazily and is cleared in onDestroyView,
 * so a recreated view is looked up afresh.
 */
package me.ibrahimsn.lib.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.country.Countries
import app.update.CountryAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.R

class CountryPickerBottomSheet : BottomSheetDialogFragment() {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    private val countries = Countries.all

    /**
     * Maps view ids to found views; created on first lookup and emptied when the view is
     * destroyed, so views from an old layout are not returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // getOrPut treats a stored null as absent, so an id not found is searched again on each
        // call, while found views are reused until the map is cleared.
        return viewCache!!.getOrPut(id) {
            view?.findViewById(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ThemeOverlay_PhoneNumberKit_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.bottom_sheet_country_picker,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! casts throw if the inflated layout lacks these ids; the search field starts
        // hidden, so it takes no typed text while it stays GONE.
        val searchView = findCachedView(R.id.searchView)!! as SearchView
        searchView.visibility = SearchView.GONE

        val recyclerView = findCachedView(R.id.recyclerView)!! as RecyclerView
        recyclerView.addItemDecoration(j_2(recyclerView.context))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // The adapter is given the whole country list once, up front.
        val countryAdapter = CountryAdapter().apply { submitList(countries) }

        recyclerView.adapter = countryAdapter

        val imageButtonClose = findCachedView(R.id.imageButtonClose)!! as ImageButton

        imageButtonClose.setOnClickListener {
            dismiss()
        }

        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning true marks the submit as handled, so SearchView takes no default
                    // action.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    scope.launch {
                        // Filters the countries by the typed query
                        val query = newText.orEmpty()
                        countries.filter { it.toString().contains(query, ignoreCase = true) }
                    }

                    return true
                }
            }
        )
    }
}
