/*
 * Shows the host activity's authorized phones in a list backed by the view model's adapter, with a
 * batch mode where rows can be checked, a select-all box and a count label. The request URL comes
 * from the arguments in initView, before initData opens the loading dialog and starts the first
 * search with empty text. Later searches arrive through searchObserver, which saves the text in
 * filterText so the result label on AuthorizeRecordActivity can show it. The observers in
 * initViewObservable pass list states, cancel results and the time-increase event to dispatcher
 * objects.
 */
package com.ld.obdeza.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.devicelist.AuthorizeListViewModel
import app.devicelist.AuthorizePhoneViewModel
import app.devicelist.PhoneSearchLoader
import app.dispatch.ActionClickRouter
import app.dispatch.CallbackDispatcher2
import app.dispatch.ObserverDispatch
import app.dispatch.ClickDispatcher6
import app.dispatch.SwitchInvoker
import app.dispatch3.ActionHandler
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.common.R
import com.ld.obdeza.activity.AuthorizeRecordActivity
import com.ld.obdeza.databinding.FragAuthorizePhoneListBinding
import com.ld.obdeza.view.ViewClickListener
import kotlinx.coroutines.launch

class AuthorizePhoneListFragment :
    ViewBindingFragment<AuthorizePhoneViewModel, FragAuthorizePhoneListBinding>(
        FragAuthorizePhoneListBinding::inflate
    ) {

    @SuppressLint("NotifyDataSetChanged")
    fun setBatchMode(batchMode: Boolean) {
        ServiceLocator.logWithTag("AuthorizePhoneListFragment", "切换批量操作模式 $batchMode")
        if (batchMode) {
            mBinding.clBatchBottomBar.visibility = View.VISIBLE
        } else {
            mBinding.clBatchBottomBar.visibility = View.GONE
        }
        if (batchMode) {
            mViewModel.adapter.isEditMode = true
            mViewModel.batchMode = true
        } else {
            mViewModel.adapter.isEditMode = false
            mViewModel.batchMode = false
            // Leaving batch mode unchecks every row, so old selections do not come back on
            // re-entry, and resets the count label to zero.
            mViewModel.checkAll(false)
            updateSelectCount()
        }
        mViewModel.adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        // The branch depends on the view model's allChecked flag, not on the box's state. The
        // updateSelectCount call at the end recomputes that flag, so with an empty list selecting
        // all leaves the box unchecked, because 0 > 0 fails.
        if (mViewModel.allChecked) {
            mBinding.cbSelectAll.isChecked = false
            mViewModel.allChecked = false
            mViewModel.checkAll(false)
            mViewModel.adapter.notifyDataSetChanged()
        } else {
            mBinding.cbSelectAll.isChecked = true
            mViewModel.allChecked = true
            mViewModel.checkAll(true)
            mViewModel.adapter.notifyDataSetChanged()
        }
        updateSelectCount()
    }

    fun updateSelectCount() {
        val records = mViewModel.adapter.data
        val selectCount = AuthorizePhoneViewModel.filterChecked(records).size
        // Example: 3 of 3 checked ticks the box, 2 of 3 does not, and 0 of 0 does not. The label
        // reads the select_all string followed by "(2)".
        val selectAll = selectCount == mViewModel.adapter.data.size && selectCount > 0
        mBinding.cbSelectAll.isChecked = selectAll
        mViewModel.allChecked = selectAll
        mBinding.tvSelectCount.text = "${getString(R.string.select_all)}($selectCount)"
    }

    fun showSearchResult(totalCount: Int, query: String?) {
        // The result label belongs to the host activity, so nothing happens under any other host.
        if (activity !is AuthorizeRecordActivity) {
            return
        }
        val authorizeRecordActivity = activity as AuthorizeRecordActivity
        // Only the empty string hides the label. A null query is not equal to "", so it still
        // shows the label.
        authorizeRecordActivity.mBinding.tvSearchResult.visibility = if (query != "") {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The format string takes the query first and the count second, and the result is parsed
        // as HTML.
        authorizeRecordActivity.mBinding.tvSearchResult.text = Html.fromHtml(
            authorizeRecordActivity.getString(R.string.share_result_count).format(
                query,
                totalCount
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the key is missing, the view model keeps its own listRequestUrl.
        arguments?.getString("authorize_phone_list_request_url_key")?.let {
            mViewModel.listRequestUrl = it
        }
        mBinding.rvAuthorizePhoneList.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = mViewModel.adapter
        }
        mViewModel.adapter.setOnItemClickListener(CallbackDispatcher2(this, 1))
        // Load-more does not start while the first page does not fill the screen.
        mViewModel.adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        mBinding.cbSelectAll.setOnClickListener(ViewClickListener(this, 7))
        mBinding.tvSelectCount.setOnClickListener(ClickDispatcher6(this, 10))

        mBinding.btnCancelShareNow.setOnClickListener(ActionClickRouter(this, 10))

        // Sets the label and box before any data arrives, so it shows a zero count.
        updateSelectCount()
    }

    override fun initData() {
        showLoadingDialog()
        // Resets the filter so the first load and its result label both use no search text.
        mViewModel.filterText = ""
        mViewModel.viewModelScope.launch {
            PhoneSearchLoader("", mViewModel).load()
        }
    }

    override fun initViewObservable() {
        mViewModel.authorizePhoneList.observeWith(this) { ActionHandler(this@AuthorizePhoneListFragment, 4)(this) }

        mViewModel.cancelAuthResult.observe(this) { SwitchInvoker(this, 3)(it) }

        LiveEventBus.get<Any>("event_increase_time_success").observe(this, ObserverDispatch(this, 3))
    }

    /**
     * Requests the list again for the given search term (SwitchAction kind 6 after clearing it).
     * The request is not paged, so [page] is only the start page 0 the caller passes.
     */
    fun loadData(page: Int, searchName: String) {
        // filterText is not changed here, so the result label keeps the text last set by initData
        // or onSearch.
        mViewModel.viewModelScope.launch {
            PhoneSearchLoader(searchName, mViewModel).load()
        }
    }

    /** A loaded list: shown with the selection count and the search result label. */
    fun sucView(list: List<AuthorizePhoneRsp>) {
        mViewModel.adapter.setList(list)
        updateSelectCount()
        showSearchResult(list.size, mViewModel.filterText)
    }

    /** End of a list request, whatever its outcome: the loading dialog opened for it closes. */
    fun onPullFresh() {
        cancelLoadingDialog()
    }

    /** An empty result: the list is cleared and the search result label shows zero. */
    fun switchPagerFragForRecord() {
        // A null list empties the adapter, so the count drops to zero.
        mViewModel.adapter.setList(null)
        updateSelectCount()
        showSearchResult(0, mViewModel.filterText)
    }

    /** A failed request: the server's message, if any, is shown. */
    fun failedView(msg: String?) {
        if (!msg.isNullOrEmpty()) showToast(msg)
    }

    val searchObserver = object : AuthorizeRecordActivity.OnSearchObserver {
        override fun onSearch(text: String) {
            // Only the resumed fragment reacts, so a page in the background does not request on
            // every search.
            if (!isResumed) {
                return
            }
            // Saved before the load starts, so the label built after the results shows this text.
            mViewModel.filterText = text
            mViewModel.viewModelScope.launch {
                PhoneSearchLoader(text, mViewModel).load()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity !is AuthorizeRecordActivity) {
            return
        }
        val authorizeRecordActivity = activity as AuthorizeRecordActivity
        val authorizeListViewModel = authorizeRecordActivity.mViewModel as AuthorizeListViewModel
        // Removes this observer from the activity's list, so searches do not reach a fragment
        // whose view is gone.
        authorizeListViewModel.searchObservers.remove(searchObserver)
    }

}
