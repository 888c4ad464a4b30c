package app.devicelist

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.coroutine.launchCatching
import app.phone.PhoneListRepository
import app.util.ResponseMapper
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.mine.api.AccountApi
import com.ld.network.entity.ApiResponse
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import login.LoginManager2
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.UiStateModel
import network.ApiManager

/**
 * Holds per-tab paging, UI state, load state and results, each keyed by the tab index in a
 * SparseArray.
 */
class DevicePageViewModel : BaseViewModel2() {

    val repository by lazy {
        PhoneListRepository()
    }

    val accountApi by lazy {
        ApiManager.retrofit().create(AccountApi::class.java)
    }

    var keyword: String? = null

    val orderBy = MutableLiveData<DeviceOrderBy?>()

    var currentIndex = 0

    var isLoading = false

    val supplier = lazy {
        IndexSupplier(100000)
    }

    /**
     * 本质是对各分栏维持如下状态:
     * - 分页模型 PaginationModel
     * - 加载UI状态机 UiStateModel
     * - 加载结果 PhoneRsp
     */
    val paginationModels: Lazy<SparseArray<PaginationModel>> = lazy {
        SparseArray<PaginationModel>(11)
    }

    // Each value is (tab index, state); the tab pages drop values tagged for another tab
    val uiStates by lazy {
        MutableLiveData<Pair<Int, UiStateModel>>()
    }

    val loadStates by lazy {
        MutableLiveData<Pair<Int, LoadState>>()
    }

    // (tab index, the tab's records so far)
    val pageResults by lazy {
        MutableLiveData<Pair<Int, MutableList<PhoneRsp.RecordsBean>>>()
    }

    // Records loaded per tab, so a follow-on page is appended to the earlier ones
    val records = SparseArray<List<PhoneRsp.RecordsBean>>()

    // Set when a device of the lists changed, so the tab pages rebind their rows
    val deviceUpdates = MutableLiveData<PhoneRsp.RecordsBean?>()

    // Selected count per tab index
    val selectCounts = MutableLiveData<SparseIntArray>()

    // Owner card types of the account, loaded once per page; null when the query failed
    val errorLiveData = MutableLiveData<List<Int>?>()

    val pageRequests by lazy {
        MutableLiveData<Pair<Int, Boolean>>()
    }

    /**
     * The load state depends on both flags. A success with no more pages gives Complete, a failure
     * with no more pages gives Fail, and any call with more pages gives End.
     */
    fun setLoadState(index: Int, result: Boolean, hasMore: Boolean) {
        val newState = (if (result) {
            if (!hasMore) {
                LoadState.Complete
            } else {
                LoadState.End
            }
        } else {
            if (!hasMore) {
                LoadState.Fail
            } else {
                LoadState.End
            }
        })
        loadStates.value = index to newState
    }

    /** isMore: a follow-on page of the tab; false starts the tab again from its first page. */
    fun loadPage(index: Int, isMore: Boolean) {

        val currentOrderBy = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        // The tab's existing model is reused so paging carries on. A missing tab starts from a new
        // model, and a first load resets it before the request is built.
        val page = (paginationModels.let {
            it.value?.get(index)
        } ?: PaginationModel()).also {
            if (!isMore) {
                it.reset()
            }
        }
        // The page size is forced to 1000 on every call, whatever size the stored model had.
        page.size = 1000
        // 没有更多数据
        if (page.isEnd) {
            // When nothing is left, no request is sent and the tab reports success, so the UI
            // leaves its loading state.
            setLoadState(index, true, true)
            setUiState(index, UiStateModel.SUCCESS)
            return
        }
        setUiState(index, UiStateModel.LOADING)
        // (tab index, loading) for the page's loading dialog
        pageRequests.value = index to true
        viewModelScope.launchCatching(block = {
            repository.filterList(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    page.size,
                    page.currentPage,
                    index,
                    DeviceOrderByUtils.getDeviceOrderBy(currentOrderBy)
            )
        }, onCompleted = {
            val res = ResponseMapper.toResult(if (it.isSuccess) {
                // The unchecked cast assumes filterList returns ApiResponse<PhoneRsp?>. A failed
                // call maps from null instead.
                it.getOrNull() as ApiResponse<PhoneRsp?>?
            } else {
                null
            }) as Result<PhoneRsp?>
            val data = if (res.isSuccess) {
                res.getOrNull()
            } else {
                null
            }
            if (res.isSuccess && data != null) {
                // The model is stored back only on a successful non-null response. A new model
                // from a failed first load is therefore dropped.
                page.setPage(data.pages)
                paginationModels.value?.put(index, page)
            }

            pageRequests.value = index to false
            setLoadState(index, res.isSuccess, page.isEnd)
            if (data != null) {
                val list = (if (isMore) records.get(index).orEmpty() else emptyList()) + data.records.orEmpty()
                records.put(index, list)
                pageResults.value = index to list.toMutableList()
            }
        })
    }

    fun setUiState(index: Int, state: UiStateModel) {
        uiStates.value = index to state
    }

}
