package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.CacheInvalidateTask
import app.cache.PageCacheKeys
import app.callback.DefaultFactory
import app.config.KeyValueStore
import app.device.DeviceApiConfig
import app.log.ServiceLocator
import app.phone.PhoneListRepository
import app.util.ChannelConfig
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.entity.ApiEmptyResponse
import com.ld.common.server.IDeviceServer
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.bean.HomeSortType
import com.ld.obdeza.bean.MenuBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * 设备分页缓存一体化ViewModel
 * 负责：网络请求、分页缓存管理、分组数据缓存、排序管理、搜索管理
 */
class DeviceCacheViewModel : BaseViewModel<PhoneListRepository>() {

    // ==================== 设备列表 ====================
    /** 设备数据(当前分组当前页) */
    val phoneListState = StateLiveData2<PhoneRsp>()

    /** 分组数据 */
    val groupListState = StateLiveData2<List<GroupRsps.DataBean>>()

    /** 未分组设备数量 */
    val ungroupedCountState = StateLiveData2<Int>()

    /** 活动卡片(首页弹窗) */
    val activeCards = MutableLiveData<List<CardRsp?>?>()

    /**
     * The groups last shown in the group popup; HomeFragment rebuilds it on every group reply and
     * writes the ungrouped count into it.
     */
    val groupList: MutableList<GroupRsps.DataBean> = mutableListOf()

    /** 我的设备数量, -1 until the first reply of that group */
    var myDeviceTotal = -1

    /** 全部设备数量 */
    var allDeviceTotal = -1

    /** 授权设备数量 */
    var authDeviceTotal = -1

    /** 首页右上角菜单 */
    @Suppress("UNCHECKED_CAST")
    val menuItems: List<MenuBean> by lazy { DefaultFactory(2).invoke() as List<MenuBean> }

    /** 默认分组的预取任务, one at a time */
    private var prefetchJob: Job? = null

    // ==================== 搜索管理 ====================
    /** 是否处于搜索模式 */
    val searchMode = MutableLiveData(false)

    /** 搜索结果, null until the first search of this search session returns */
    val searchResults = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    /** 本地过滤结果(输入时先按已加载的设备过滤) */
    val filteredList = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    /** 本次搜索模式里是否已经搜索过 */
    var hasSearched = false

    /** 当前搜索关键词 */
    var keyword: String? = null

    /** 搜索协程任务 */
    private var searchJob: Job? = null

    /** 最近一次列表回复的设备, the pool the local filter searches */
    private var loadedRecords: List<PhoneRsp.RecordsBean> = emptyList()

    // ==================== 排序管理 ====================
    private var sortLoaded = false

    /** Set by the sort popup; the next list request then starts again from page 1. */
    var sortChanged = false

    var sortType: HomeSortType? = null

    /**
     * 获取当前排序类型
     */
    fun currentSortType(): HomeSortType {
        // The stored value is read only once; later changes go through sortType.
        if (!sortLoaded) {
            sortLoaded = true
            val store = KeyValueStore.getInstance()
            if (store.store.contains("pref_key_home_sort")) {
                store.store.removeValueForKey("pref_key_home_sort")
                ServiceLocator.logMessage("HomeSort migrateSortKey: old key removed")
            }
            val value = store.getInt(HomeSortType.SORT_NAME_ASC.ordinal, "pref_key_home_sort_v2")
            // A missing key, or an ordinal outside HomeSortType.entries, falls back to
            // SORT_NAME_ASC.
            if (sortType == null) {
                sortType = HomeSortType.entries.getOrNull(value) ?: HomeSortType.SORT_NAME_ASC
            }
        }
        return sortType ?: HomeSortType.SORT_NAME_ASC
    }

    /** The server's orderby value of the current sort: name ±1, remaining time ±2. */
    private fun sortValue(): Int? = when (currentSortType()) {
        HomeSortType.SORT_NAME_ASC -> 1
        HomeSortType.SORT_NAME_DESC -> -1
        HomeSortType.SORT_REMAIN_ASC -> 2
        HomeSortType.SORT_REMAIN_DESC -> -2
        // SORT_WITH_REMAIN sends the same value as SORT_REMAIN_ASC.
        HomeSortType.SORT_WITH_REMAIN -> 2
        else -> null
    }

    // ==================== 设备列表请求 ====================

    /**
     * 请求一页设备
     * @param url 分组对应的列表地址
     * @param pageSize 每页数量
     * @param page 页码(从1开始)
     * @param groupId 分组ID
     */
    fun fetchPhoneList(url: String, pageSize: Int, page: Int, groupId: Int) {
        val model = mModel ?: return
        sortChanged = false
        val orderBy = sortValue()
        viewModelScope.launch {
            val response = model.executeHttp(false) {
                model.homeService.getYunPhonelist(
                    url,
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    pageSize,
                    page,
                    0,
                    groupId,
                    orderBy
                )
            }
            val records = response.data?.records
            if (records != null) {
                loadedRecords = if (page == 1) records else loadedRecords + records
            } else if (page == 1) {
                loadedRecords = emptyList()
            }
            // Like the list loaders: the round is cached for the device server, and a fresh first
            // page marks the time the remaining times count from (IDeviceServer.isValidity).
            val deviceServer = ServiceLocator.getService(IDeviceServer::class.java)
            deviceServer.cacheDeviceInfoList(groupId, records)
            if (page == 1 && (response is ApiSuccessResponse<*> || response is ApiEmptyResponse<*>)) {
                deviceServer.markDeviceRecordList(LoginManager2.getInstance().uid)
            }
            // A successful load clears the pickers' page cache, as the device list loader does.
            if (response is ApiSuccessResponse<*> || response is ApiEmptyResponse<*>) {
                PageCacheKeys.mainHandler.post(CacheInvalidateTask(0))
            }
            phoneListState.value = response
        }
    }

    /**
     * Loads the first page of the default group once in the background, so the server and the
     * local cache are warm when the user switches to it; the reply is not shown.
     */
    fun prefetchDefaultGroup(url: String, pageSize: Int) {
        val model = mModel ?: return
        if (prefetchJob?.isActive == true) return
        prefetchJob = viewModelScope.launch {
            val response = model.executeHttp(false) {
                model.homeService.getYunPhonelist(
                    url,
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    pageSize,
                    1,
                    0,
                    -1,
                    sortValue()
                )
            }
            val total = response.data?.total
            // Only a known total replaces the count of my devices.
            if (total != null) myDeviceTotal = total
        }
    }

    /**
     * 查询未分组设备数量: one device of group 0 is asked for, to read the total.
     */
    fun queryUngroupedCount() {
        val model = mModel ?: return
        viewModelScope.launch {
            val response = model.executeHttp(false) {
                model.homeService.getYunPhonelist(
                    DeviceApiConfig.NEW_YUN_PHONE_LIST_URL,
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    1,
                    1,
                    0,
                    0,
                    null
                )
            }
            // Nothing is published when the reply carries no total.
            val total = response.data?.total ?: return@launch
            ungroupedCountState.value = ApiSuccessResponse(total)
        }
    }

    // ==================== 分组 ====================

    /** 获取分组列表 */
    fun fetchGroupList() {
        val model = mModel ?: return
        viewModelScope.launch {
            groupListState.value = model.executeHttp(false) {
                model.homeService.groupList(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    ""
                )
            }
        }
    }

    // ==================== 活动卡片 ====================

    /**
     * 获取首页活动卡片 (page CPH, type FULL); a failed request publishes nothing.
     */
    fun requestActiveCards() {
        val model = mModel ?: return
        viewModelScope.launch {
            val channel = ChannelConfig.current()
            val response = model.executeHttp(false) {
                model.homeService.getCardList(
                    ActiveType.GLOBAL.page,
                    ActiveType.GLOBAL.type,
                    channel.platform,
                    channel.channelId,
                    channel.pChannelId
                )
            }
            if (response is ApiSuccessResponse) {
                activeCards.value = response.data
            } else {
                activeCards.value = emptyList()
            }
        }
    }

    // ==================== 搜索管理 ====================

    /**
     * 执行搜索: the loaded devices are filtered at once, then the server is asked 300 ms after
     * the last keystroke. A blank keyword clears the results but stays in search mode.
     */
    fun search(keyword: String) {
        this.keyword = keyword
        searchJob?.cancel()
        if (keyword.isBlank()) {
            searchResults.value = null
            filteredList.value = null
            return
        }
        filteredList.value = loadedRecords.filter { it.matches(keyword) }
        val model = mModel ?: return
        searchJob = viewModelScope.launch {
            // 延迟处理，给输入时间
            delay(300L)
            // The keyword is read again after the delay, so the latest input is used.
            val current = this@DeviceCacheViewModel.keyword
            if (current.isNullOrBlank()) return@launch
            val response = model.executeHttp(false) {
                model.homeService.getYunPhonelist(
                    DeviceApiConfig.ALL_PHONE_LIST_URL,
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    SEARCH_PAGE_SIZE,
                    1,
                    0,
                    -10001,
                    sortValue()
                )
            }
            hasSearched = true
            val found = response.data?.records?.filter { it.matches(current) }
            // A failed request keeps the local matches on screen.
            searchResults.value = found ?: filteredList.value ?: emptyList()
        }
    }

    /**
     * 退出搜索: cancels a pending search and clears every search state; observers of
     * [searchMode] then restore the group list.
     */
    fun exitSearch() {
        // Cancel first so a pending search cannot fill the lists after they are cleared.
        searchJob?.cancel()
        searchJob = null
        keyword = null
        hasSearched = false
        searchResults.value = null
        filteredList.value = null
        if (searchMode.value != false) searchMode.value = false
    }

    /** A device matches when its alias, note or id contains the keyword, ignoring case. */
    private fun PhoneRsp.RecordsBean.matches(keyword: String): Boolean {
        val k = keyword.trim()
        return listOf(alias, note, phoneId).any { it?.contains(k, ignoreCase = true) == true }
    }

    companion object {
        /** 远程搜索一次取回的设备数 */
        private const val SEARCH_PAGE_SIZE = 50

        /**
         * 检查是否符合试用资格: only the value 1 qualifies; missing global data does not.
         */
        @JvmStatic
        fun isTrialQualified(): Boolean {
            val globalData = ServiceLocator.getService(IConfigServer::class.java).obtainGlobalData()
            return globalData?.isTrialQualified == 1
        }
    }
}
