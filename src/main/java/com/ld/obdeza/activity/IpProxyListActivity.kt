/*
 * Shows a paged, searchable and filterable list of IP proxies, with pull-to-refresh and load-more.
 * The refresh layout's listeners drive loading, and requestPage hands the current page to the view
 * model inside its coroutine scope. Results come back as LiveData events that initViewObservable
 * routes to handlers. showProxies then sorts each page, replaces or appends the rows and picks
 * which empty state to show, while finishLoading or finishRefreshing ends the spinner. Three
 * main-looper handlers hold delayed work, such as the debounced search, and onDestroy clears all
 * of them.
 */
package com.ld.obdeza.activity

import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.actions.DispatchTask
import app.article.ObserverActionHandler
import app.base.BaseActivity2
import ui.binding3.PhoneListBinding
import app.callbacks.ActionDispatcher
import app.callbacks.MultiCaseCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import com.ld.help.h5game.FunctionListener
import com.ld.share2.MultiClickListener
import com.ld.obdeza.R
import com.ld.obdeza.adapter.IpProxyAdapter
import com.ld.obdeza.view.ViewClickListener
import com.ruffian.library.widget.RLinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.dispatch.ActionClickRouter
import app.dispatch.ClickDispatcher6
import app.dispatch.ClickRouter
import app.dispatch.ObserverDispatcher
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import app.caldevel.CallbackDispatcher
import kotlinx.coroutines.launch
import app.callback2.MultiActionLambda
import app.callback2.UiActionFunction
import app.callbacks2.ObserverDispatcher as RefreshObserver
import app.callbacks2.IpProxyRefreshListener
import app.callbacks2.IpProxySearchEditorListener
import app.callbacks2.ProxyOrRegionObserver
import app.sync.preview.DispatchConsumer
import app.welfare.records.UiActionHandler
import app.shop.StateObserver
import support.ViewFinder
import app.track.ActionDispatchFunction
import app.util.PageLoadListener
import app.devicelist.IpProxyListViewModel

/**
 * IP代理列表页
 */
@Route(path = "/module_phone/ip_proxy_list")
class IpProxyListActivity : BaseActivity2<PhoneListBinding, IpProxyListViewModel>(
    BindingInflater) {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Runs on the main looper; onDestroy drops anything still queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val timeoutMillis = 5000L
    val dispatchTask = DispatchTask(this, 9)
    /** Task number of the running proxy detection; null when none runs. */
    var detectTaskId: String? = null
    /**
     * Cleared both by cancelPendingLoad and by onDestroy, so none of its delayed work outlives a
     * reset or the screen.
     */
    val resetHandler = Handler(Looper.getMainLooper())
    val retryDelayMillis = 2000L
    @JvmField
    val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Trimmed search text, or null when the field is blank; searchWatcher writes it before
     * searchTask runs.
     */
    var searchKeyword: String? = null
    var lastKeyword: String? = null

    /**
     * Wires the click targets, sets the filter icon, attaches the list adapter and hooks up
     * refresh, load-more and search input.
     */
    override fun initView() {
        binding.backIcon.setOnClickListener(ClickRouter(this, 4))
        // The add button opens the entry selector (renew, buy, add own).
        val addProxyCallback = MultiActionLambda(this, 4)
        binding.bottomLayout.setOnClickListener { addProxyCallback() }
        binding.emptyLayout.setOnClickListener(MultiClickListener(this, 4))
        binding.topFilterLayout.setOnClickListener(ViewClickListener(this, 3))
        binding.sortIcon.setOnClickListener(ClickDispatcher6(this, 5))
        binding.filterIcon.setOnClickListener(ActionClickRouter(this, 4))
        // Run here so the icon already matches any filter the view model holds before the first
        // load.
        renderFilterTags()

        // First access to the lazy adapter, so it is created at this point.
        binding.listView.adapter = adapter

        // Inside run, this is the SmartRefreshLayout, so each listener receives the layout plus
        // the activity through this@IpProxyListActivity.
        binding.refreshLayout.run {
            setOnRefreshListener(IpProxyRefreshListener(this, this@IpProxyListActivity))
            setOnLoadMoreListener(PageLoadListener(this, this@IpProxyListActivity))
        }

        // The watcher is a property, so onDestroy can remove this same instance; a new object
        // there would not detach it.
        binding.searchInput.addTextChangedListener(searchWatcher)
        binding.searchInput.setOnEditorActionListener(IpProxySearchEditorListener(this))

        binding.refreshLayout.visibility = View.VISIBLE
    }

    /**
     * Each LiveData is observed with this activity as lifecycle owner, so no handler is called
     * after the screen is destroyed.
     */
    override fun initViewObservable() {
        viewModel.setType.observe(this, FunctionObserver(MultiActionLambda(this, 4)))
        viewModel.filterType.observe(this, FunctionObserver(ResultHandler(this, 2)))
        viewModel.addIpProxyResult.observe(this, FunctionObserver(DispatchConsumer(this, 1)))
        viewModel.toDeleteEvent.observe(this, FunctionObserver(ObserverActionHandler(this, 3)))
        val regionHandler = ResultHandler2(this, 4)
        viewModel.batchChangeRegionEvent.observe(this, FunctionObserver { value: Any? -> regionHandler.invoke(value) })
        viewModel.batchPortForwardEvent.observe(this, FunctionObserver(FunctionListener(this, 4)))
        viewModel.unbindResult.observe(this, FunctionObserver(ActionDispatchFunction(this, 1)))
        viewModel.proxyListResult.observe(this, FunctionObserver(MultiCaseCallback(this, 4)))
        // Ends both the pull-to-refresh and the load-more, whichever one started the request.
        viewModel.requestFinishedEvent.observe(this, FunctionObserver { _: Any? -> finishRefreshing() })
        viewModel.requestFailedEvent.observe(this, FunctionObserver(ObserverActionHandler(this, 1)))
        viewModel.detectStateEvent.observe(this, FunctionObserver(ActionDispatcher(this, 5)))

        // These keys must match exactly the strings other screens post on LiveEventBus, or these
        // observers never fire.
        LiveEventBus.get<Any?>("event_ip_proxy_refresh").observe(this, ProxyOrRegionObserver(this, 0))
        LiveEventBus.get<Any?>("event_ip_proxy_unbind_success").observe(this, RefreshObserver(this, 0))
        LiveEventBus.get<Any?>("event_ip_proxy_purchase_refresh").observe(this, ObserverDispatcher(this, 2))
    }

    /**
     * Passing null removes every pending runnable and message, so a debounced search or delayed
     * task cannot run against a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        searchHandler.removeCallbacksAndMessages(null)
        resetHandler.removeCallbacksAndMessages(null)
        binding.searchInput.removeTextChangedListener(searchWatcher)
    }

    override fun getImmersionTitleBar(): View {
        return binding.rightPanel
    }

    /**
     * First load goes through refreshList, so it runs through the same refresh-listener path as a
     * pull-down.
     */
    override fun afterViewReady() {
        refreshList()
    }

    /**
     * Page and page size are read before the launch, so the request uses the values current at the
     * call.
     */
    fun requestPage() {
        val vm = viewModel
        val page = viewModel.page
        val pageSize = viewModel.pageSize
        // every request gets a new sequence number
        val requestId = ++vm.requestSeq
        // Runs in the view model's scope, so the load follows the view model's lifetime rather
        // than this activity's.
        vm.viewModelScope.launch {
            vm.loadProxyList(page, pageSize, requestId)
        }
    }

    fun renderFilterTags() {
        // A filter counts as active if it has non-empty text or any option; with text "" and no
        // option, the plain icon is shown.
        val hasFilter = !viewModel.filterText.isNullOrEmpty() || viewModel.filterOption != null
        binding.filterIcon.setImageResource(
            if (hasFilter) R.drawable.ic_ip_proxy_filter_active
            else R.drawable.ic_ip_proxy_filter
        )
    }

    /** Shows the loading dialog with [text] (e.g. "Detecting…") as a tip. */
    fun showLoading(text: String) {
        // Sets the tip before showing the dialog, so it opens with the text already in place.
        showTip(text)
        showLoadingDialog()
    }

    fun finishRefreshing() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Ends only the gesture that isRefresh names, unlike finishRefreshing, which ends both.
     */
    fun finishLoading() {
        if (viewModel.isRefresh) binding.refreshLayout.finishRefresh()
        else binding.refreshLayout.finishLoadMore()
        // With totalPages 3, page 3 marks the end of the data; while totalPages is 0 (unknown),
        // the end is never marked.
        if (viewModel.totalPages > 0 && viewModel.page >= viewModel.totalPages) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Picks one of three outcomes: keep rows, show an empty state, or show sorted rows.
     */
    fun showProxies(proxies: List<IpProxyBean>) {
        var isSearch = false
        // The keyword, filter text or filter option each make an empty result a search miss rather
        // than an empty account.
        if (!viewModel.keyword.isNullOrEmpty()) {
            isSearch = true
        } else if (!viewModel.filterText.isNullOrEmpty() || viewModel.filterOption != null) {
            isSearch = true
        }

        // All three conditions must hold: no rows came back, this was a load-more, and rows are
        // already shown.
        if (proxies.isEmpty() && !viewModel.isRefresh && adapter.data.isNotEmpty()) {
            // An empty or failed load-more page keeps the rows already shown; finishLoading has
            // already ended the load-more.
        } else if (proxies.isEmpty()) {
            // Clears stale rows only if there are any, so an already-empty list is not reset
            // again.
            if (adapter.data.isNotEmpty()) adapter.setList(emptyList())
            // Search or filter misses show headerLayout; a plain empty list shows contentLayout
            // instead.
            if (isSearch) {
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            } else {
                binding.contentLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
            }
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.GONE
            binding.refreshLayout.visibility = View.VISIBLE

            // Only this page is sorted; appended pages are sorted on their own, so order holds
            // within a page, not across pages.
            val sortedProxies = proxies.sortedWith(
                CreateTimeComparator(StatusComparator())
            )

            // Set before the rows are bound, so each new row binds with the current keyword.
            adapter.proxyBinder.keyword = viewModel.keyword

            // Refresh replaces all rows; load-more appends after them.
            if (viewModel.isRefresh) {
                adapter.setList(sortedProxies)
            } else {
                adapter.addData(sortedProxies)
            }
        }
    }

    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean {
        // Acts only on ACTION_DOWN, and only when an EditText has focus.
        if (ev?.action == android.view.MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = android.graphics.Rect()
                v.getGlobalVisibleRect(outRect)
                // A touch outside the field's global visible rectangle, in raw screen coordinates,
                // clears focus and hides the keyboard.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // Always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * searchTask is read only when text changes, after construction, so its declaration below this
     * property causes no uninitialized access.
     */
    val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: android.text.Editable?) {
            // Input "  ab " becomes "ab"; input "   " becomes null.
            searchKeyword = s?.toString()?.trim().let { if (it.isNullOrEmpty()) null else it }
            // Drops the queued run first, so typing "a" then "ab" within 500 ms produces only one
            // search.
            searchHandler.removeCallbacks(searchTask)
            // a cleared search runs at once, typed text is debounced
            if (searchKeyword == null) {
                searchTask.run()
            } else {
                searchHandler.postDelayed(searchTask, 500)
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    @JvmField
    val searchTask = DispatchTask(this, 8)

    /**
     * Drops queued reset work and sets the load state to IDLE, so the next load starts from a
     * known state.
     */
    fun cancelPendingLoad() {
        resetHandler.removeCallbacksAndMessages(null)
        viewModel.loadState = IpProxyListViewModel.IpProxyLoadState.IDLE
    }

    /**
     * Clears pending state first; autoRefresh then shows the header and fires the refresh
     * listener, which loads the page.
     */
    fun refreshList() {
        cancelPendingLoad()
        binding.refreshLayout.autoRefresh()
    }

    // higher status weight first
    private class StatusComparator : Comparator<IpProxyBean> {
        override fun compare(a: IpProxyBean, b: IpProxyBean): Int {
            val statusA = ProxyStatus.fromBackend(b.status)?.sortWeight ?: 0
            val statusB = ProxyStatus.fromBackend(a.status)?.sortWeight ?: 0
            return compareValues(statusA, statusB)
        }
    }

    // same status: newer creation time first
    private class CreateTimeComparator(private val statusComparator: Comparator<IpProxyBean>) : Comparator<IpProxyBean> {
        /**
         * Status decides first; creation time is compared only on a tie.
         */
        override fun compare(a: IpProxyBean, b: IpProxyBean): Int {
            val statusResult = statusComparator.compare(a, b)
            if (statusResult != 0) return statusResult
            // Compares b before a, so the larger ctime string comes first; a null ctime becomes ""
            // and sorts after any non-empty one.
            return compareValues(b.ctime ?: "", a.ctime ?: "")
        }
    }

    /**
     * NONE skips locking, so it must only be touched from the main thread, which is where initView
     * and showProxies use it.
     */
    val adapter: IpProxyAdapter by lazy(LazyThreadSafetyMode.NONE) { UiActionFunction(this, 5)() as IpProxyAdapter }

    /**
     * Inflates the layout without a parent and checks each required child; a missing id throws
     * NullPointerException naming that resource.
     */
    object BindingInflater : Function1<LayoutInflater, PhoneListBinding> {
        override fun invoke(inflater: LayoutInflater): PhoneListBinding {
            // No parent is given, so layout params from the root element are not applied at this
            // point.
            val view: View = inflater.inflate(R.layout.act_ip_proxy_list, null, false)
            val clEmptyState: ConstraintLayout =
                view.let { ViewFinder.findChildViewById(R.id.cl_empty_state, it) as ConstraintLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.cl_empty_state))
            val clNoData: LinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.cl_no_data, it) as LinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.cl_no_data))
            val topFilterLayout: AppCompatEditText =
                view.let { ViewFinder.findChildViewById(R.id.et_search, it) as AppCompatEditText? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.et_search))
            val flContent: FrameLayout =
                view.let { ViewFinder.findChildViewById(R.id.fl_content, it) as FrameLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.fl_content))
            val flTitleContainer: FrameLayout =
                view.let { ViewFinder.findChildViewById(R.id.fl_title_container, it) as FrameLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.fl_title_container))
            val backIcon: AppCompatImageView =
                view.let { ViewFinder.findChildViewById(R.id.iv_back, it) as AppCompatImageView? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.iv_back))
            val iconView: AppCompatImageView =
                view.let { ViewFinder.findChildViewById(R.id.iv_empty_icon, it) as AppCompatImageView? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.iv_empty_icon))
            val filterIcon: AppCompatImageView =
                view.let { ViewFinder.findChildViewById(R.id.iv_filter, it) as AppCompatImageView? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.iv_filter))
            val sortIcon: AppCompatImageView =
                view.let { ViewFinder.findChildViewById(R.id.iv_help, it) as AppCompatImageView? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.iv_help))
            val emptyLayout: LinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.ll_empty_container, it) as LinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.ll_empty_container))
            val topFilterLayout2: LinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.ll_filter, it) as LinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.ll_filter))
            val llSearch: LinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.ll_search, it) as LinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.ll_search))
            val llTitleActions: LinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.ll_title_actions, it) as LinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.ll_title_actions))
            val refreshLayout: SmartRefreshLayout =
                view.let { ViewFinder.findChildViewById(R.id.refreshView, it) as SmartRefreshLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.refreshView))
            val bottomLayout: RLinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.rll_batch, it) as RLinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.rll_batch))
            val rllDetect: RLinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.rll_detect, it) as RLinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.rll_detect))
            val listView: RecyclerView =
                view.let { ViewFinder.findChildViewById(R.id.rv_proxy_list, it) as RecyclerView? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.rv_proxy_list))
            val filterType: RLinearLayout =
                view.let { ViewFinder.findChildViewById(R.id.tv_add_proxy, it) as RLinearLayout? } ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_add_proxy))
            // tv_empty_text and tv_title are only checked to exist; neither is passed to the
            // binding.
            val resId2: Int = R.id.tv_empty_text
            view.let { ViewFinder.findChildViewById(resId2, it) as AppCompatTextView? } ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(resId2))
            val resId3: Int = R.id.tv_title
            view.let { ViewFinder.findChildViewById(resId3, it) as AppCompatTextView? } ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(resId3))
            // The root view must be a ConstraintLayout, or this cast throws.
            return PhoneListBinding(view as ConstraintLayout, clEmptyState, clNoData,
                topFilterLayout, flContent, flTitleContainer, backIcon, filterIcon, sortIcon,
                refreshLayout, bottomLayout, rllDetect, listView, filterType)
        }
    }

    /**
     * Adapts a one-argument function to a LiveData Observer, passing on each emitted value.
     */
    private class FunctionObserver(val function: Function1<Any?, Any?>) : Observer<Any?> {
        /**
         * Wraps a no-argument function; the emitted value is ignored.
         */
        constructor(action: Function0<Any?>) : this({ _: Any? -> action() })

        override fun onChanged(t: Any?) {
            function(t)
        }
    }
}
