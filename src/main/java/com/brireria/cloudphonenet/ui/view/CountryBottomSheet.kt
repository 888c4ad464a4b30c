/*
 * Presents a full-screen bottom sheet that lists countries in a RecyclerView, with an optional
 * search field that filters them by name. Each query change starts filtering on a background
 * coroutine scope, then switches to the main thread to hand the result to the caller-supplied
 * adapter through submitList. The sheet reads searchVisible and adapter only once, when its view
 * is created, so the caller must set both before the sheet is shown.
 */
package com.brireria.cloudphonenet.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.callback.ActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brireria.cloudphonenet.R
import app.country.Countries
import app.country.Country
import app.dispatch.ClickDispatcher3
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.layoutbinding.SearchBinding
import app.update.CountryAdapter

class CountryBottomSheet : BottomSheetDialogFragment() {

    /**
     * SupervisorJob keeps one failed filter coroutine from cancelling the whole scope, so later
     * queries can still launch.
     */
    val job: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.IO)
    val countries: List<Country> = Countries.all
    /**
     * Attached to the list only in onViewCreated, so assigning it after the view exists has no
     * effect on the list.
     */
    var adapter: CountryAdapter? = null
    var searchVisible = false

    var itemCallback: ActionDispatcher? = null

    lateinit var mBinding: SearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the fullscreen style is in place when
        // the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullscreenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = SearchBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.searchView.visibility = if (searchVisible) View.VISIBLE else View.GONE
        mBinding.resultList.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryBottomSheet.adapter
        }
        mBinding.backButton.setOnClickListener(ClickDispatcher3(this, 2))
        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                // 在后台按名称过滤国家列表
                scope.launch {
                    // The match is a case-insensitive substring test, so "an" and "AN" keep the
                    // same names. A null or empty query matches every country, so clearing the
                    // field shows the full list sorted by name.
                    val filter1 = countries.filter { it.name.contains(newText.orEmpty(), true) }
                        .sortedBy { it.name }
                    // submitList runs on Main; a result whose query no longer matches the search
                    // text is dropped, so the last list shown follows the current query.
                    withContext(Dispatchers.Main) {
                        if (mBinding.searchView.query.toString() == newText.orEmpty()) {
                            adapter?.submitList(filter1)
                        }
                    }
                }
                // Returning true marks the text change as handled by this listener.
                return true
            }

        })
    }

}
