/*
 * Loads device lists for each card type and publishes loading state, load-more status, results and
 * selection as LiveData holding sparse arrays keyed by card type. getObdeZaList drives the flow:
 * it picks the card type's pagination model, stops early when that model is at its end, otherwise
 * marks loading and sends the request through renewModel, and its callback records the page count,
 * load-more status and parsed result. Sort order is read from orderBy when each request is built,
 * and toggleOrderBy flips it. queryAllEnableCardType fills cardTypeList separately on the IO
 * dispatcher.
 */
package com.ld.obdeza.viewmodel

import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.data.repo.DeviceRepository
import com.ld.obdeza.model.RenewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.UiStateModel
import me.kang.engine.launchRequest
import session.UserSession

class SelectDeviceViewModel : ArchViewModel() {

    val renewModel by lazy { createRenewModel() }

    var totalPage: Int = 0
    private val deviceRepository by lazy { createDeviceRepository() }

    var orderBy = MutableLiveData<DeviceOrderBy>()

    val cardTypeList by lazy { createCardTypeLiveData() }

    /**
     * 保存分页数据, key是cardType
     */
    private val paginationModels by lazy { createSparseArray() }

    /**
     * Writes the response's page count into the model's page field and stores the model under
     * cardType; a model from getPaginationModel is kept only after this runs.
     */
    private fun savePagination(cardType: Int, totalPage: Int, paginationModel: PaginationModel) {
        paginationModel.page = totalPage
        paginationModels.put(cardType, paginationModel)
    }

    /**
     * 向服务器查询的UI状态
     */
    val uiStateLiveData by lazy { createUiStateLiveData() }

    /**
     * RecyclerView 的加载状态
     */
    val loadMoreStatusLiveData by lazy { createStatusLiveData() }

    /**
     * Status is End whenever isEnd is true, whatever isSuccess is; otherwise success gives
     * Complete and failure gives Fail, e.g. (false, false) gives Fail and (false, true) gives End.
     */
    private fun updateLoadMoreStatus(cardType: Int, isSuccess: Boolean, isEnd: Boolean) {
        val status = if (isSuccess) {
            if (isEnd) LoadMoreStatus.End else LoadMoreStatus.Complete
        } else {
            if (isEnd) {
                LoadMoreStatus.End
            } else {
                LoadMoreStatus.Fail
            }
        }
        // Changes the shared array in place and then assigns it back, so observers are notified
        // and see every card type's entry; setValue means this must run on the main thread.
        val sparseArray = loadMoreStatusLiveData.value ?: SparseArray()
        sparseArray.put(cardType, status)
        loadMoreStatusLiveData.value = sparseArray
    }

    /**
     * RecyclerView 的 LiveData
     */
    val resultLiveData by lazy { createResultLiveData() }

    /**
     * Failed parses are stored too, so an observer gets a Result carrying the failure for that
     * card type.
     */
    private fun updateResult(cardType: Int, bean: Result<PhoneRsp>) {
        val sparseArray = resultLiveData.value ?: SparseArray()
        sparseArray.put(cardType, bean)
        resultLiveData.value = sparseArray
    }

    /**
     * 选中数据
     */
    val selectLiveData by lazy { createSelectLiveData() }

    /**
     * 是否是多选模式
     */
    var multiSelect: Boolean = false

    fun getSelectValue(cardType: Int): Int {
        // Yields 0 when no selection map exists yet or the card type has no entry.
        return selectLiveData.value?.get(cardType) ?: 0
    }

    fun getPaginationModel(cardType: Int): PaginationModel {
        // A missing card type gets a new model that is not put into the array here.
        return paginationModels.get(cardType) ?: PaginationModel()
    }

    var searchKeyword: String? = null

    /**
     * 按条件查询
     * @param reset 重置分页?
     */
    fun getObdeZaList(cardType: Int, reset: Boolean = false) {
        // With no order chosen yet, sorting falls back to ascending device time.
        val orderBy = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        val paginationModel = getPaginationModel(cardType)
        if (reset) paginationModel.reset()
        // Page size is forced to 1000 on every call.
        paginationModel.size = 1000
        // When the model reports its end, no request is sent; the list is marked End and the UI
        // state SUCCESS.
        if (paginationModel.isEnd) {
            updateLoadMoreStatus(cardType, true, true)
            setUiState(cardType, UiStateModel.SUCCESS)
            return
        } else {
            setUiState(cardType, UiStateModel.LOADING)
        }
        // A failed request makes getOrNull return null, and that value is passed to
        // ApiResultParser.
        launchRequest(viewModelScope, request = {
            renewModel.getObdeZaList(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                paginationModel.size,
                paginationModel.getCurrentPage(),
                cardType,
                -1,
                DeviceOrderByUtils.getDeviceOrderBy(orderBy)
            )
        }) { result ->
            val parseResult = ApiResultParser.parse(result.getOrNull())
            val phoneRsp = parseResult.getOrNull()
            // The page count is saved only when parsing succeeds with a non-null body; otherwise
            // the model stays as it was, and isEnd is read from that unchanged state.
            if (parseResult.isSuccess && phoneRsp != null) {
                savePagination(cardType, phoneRsp.pages, paginationModel)
            }
            updateLoadMoreStatus(cardType, parseResult.isSuccess, paginationModel.isEnd)
            updateResult(cardType, parseResult)
        }
    }

    /**
     * 查询所有可用的类型
     */
    fun queryAllEnableCardType() {
        // Runs off the main thread, so the result is delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // The query gets 5000 ms; errors it throws are logged and turn into null, so observers
            // of cardTypeList can receive null.
            val result = withTimeout(5 * 1000) {
                try {
                    deviceRepository.queryLocalDeviceType(UserSession.getInstance().uid)
                } catch (e: Throwable) {
                    ServerManager.logError(message = "获取到的类型-查询异常: ${e.message}")
                    null
                }
            }
            cardTypeList.postValue(result)
        }
    }

    /**
     * 转变排序依据
     */
    fun toggleOrderBy() {
        val orderBy = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        // The local val shadows the property, so the write goes through this; an unset order
        // counts as ascending, so the first toggle gives descending. The list is not reloaded
        // here.
        this.orderBy.value = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
        } else {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        }
    }

    fun setUiState(
        cardType: Int,
        state: UiStateModel = UiStateModel.LOADING
    ) {
        val sparseArray = uiStateLiveData.value ?: SparseArray()
        sparseArray.put(cardType, state)
        uiStateLiveData.value = sparseArray
    }

    fun setSelectValue(cardType: Int, select: Int) {
        // Same mutate-and-reassign pattern as the other per-card-type maps, using an int map for
        // the selected value.
        val sparseArray = selectLiveData.value ?: SparseIntArray()
        sparseArray.put(cardType, select)
        selectLiveData.value = sparseArray
    }

    private fun createSparseArray() = SparseArray<PaginationModel>()

    private fun createCardTypeLiveData() = MutableLiveData<List<Int>>()

    private fun createDeviceRepository() = DeviceRepository()

    private fun createRenewModel() = RenewModel()

    private fun createUiStateLiveData() = MutableLiveData<SparseArray<UiStateModel>>()

    private fun createStatusLiveData() = MutableLiveData<SparseArray<LoadMoreStatus>>()

    private fun createResultLiveData() = MutableLiveData<SparseArray<Result<PhoneRsp>>>()

    private fun createSelectLiveData() = MutableLiveData<SparseIntArray>()
}
