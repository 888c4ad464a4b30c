package app.devicelist

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.KeyValueStore
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.phone.PhoneListFetcher
import com.blankj.utilcode.util.ThreadUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.bean.HomeSortType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginManager2

/**
 * 设备分页缓存一体化ViewModel
 * 负责：网络请求、分页缓存管理、分组数据缓存、排序管理、搜索管理
 */
class DeviceCacheViewModel : BaseViewModel<PhoneListFetcher>() {

    // ==================== 分页缓存管理 ====================
    /** 设备数据 */
    val phoneResult = StateLiveData2<PhoneRsp>()

    /** 分组数据 */
    val groupList = StateLiveData2<List<GroupRsps.DataBean>>()

    /** 设备数量 */
    val countResult = StateLiveData2<Int>()

    /** 卡列表 */
    val cardList = MutableLiveData<List<CardRsp>>()

    val groupOperateResult = StateLiveData2<Any>()
    val deviceOperateResult = StateLiveData2<Any>()

    /** 设备当前选中的下标 */
    var selectedIndex = -1

    // ==================== 搜索管理 ====================
    /** 搜索结果 */
    val recordsLive = MutableLiveData<List<PhoneRsp.RecordsBean>>()

    /** 搜索出来的设备 */
    var currentPage = 0

    /** 总页数 */
    var totalPages = 0

    /** 搜索协程任务 */
    private var searchJob: Job? = null

    /** 当前搜索关键词 */
    var keyword: String? = null

    /** 是否正在搜索 */
    var searching = false
    val searchResults = MutableLiveData<List<PhoneRsp.RecordsBean>>()
    val loadingLive = MutableLiveData(false)
    /**
     * Pages default to 20 items when no size is given.
     */
    private val listState by lazy { ListState(defaultPageSize = 20) }

    /**
     * Volatile so a change made on one thread is seen by reads on other threads.
     */
    @Volatile
    var isRequesting = false

    /** 当前选中的设备列表(当前页) */
    val selectedList: MutableList<PhoneRsp.RecordsBean> = mutableListOf()

    // ==================== 分组管理 ====================
    private val groupLazy by lazy { GroupManager() }

    // ==================== 排序管理 ====================
    private var sortLoaded = false
    private var sortType: HomeSortType? = null

    /**
     * 获取当前排序类型
     */
    fun getSortType(): HomeSortType? {
        // The stored value is read only once. Later changes to the preference are not seen by this
        // instance.
        if (!sortLoaded) {
            sortLoaded = true
            val sp = KeyValueStore.getInstance().store
            if (sp.contains("pref_key_home_sort")) {
                sp.w("pref_key_home_sort")
                ServiceLocator.logMessage("HomeSort migrateSortKey: old key removed")
            }
            val value =
                KeyValueStore.getInstance().getInt(HomeSortType.SORT_NAME_ASC.ordinal, "pref_key_home_sort_v2")
            // A missing key, or an ordinal outside HomeSortType.entries, falls back to
            // SORT_NAME_ASC.
            sortType = HomeSortType.entries.getOrNull(value) ?: HomeSortType.SORT_NAME_ASC
        }
        return sortType
    }

    /**
     * 检查是否符合试用资格
     */
    fun isTrialQualified(): Boolean {
        val configServer =
        ServiceLocator.getService(IConfigServer::class.java)
        val globalData = configServer.obtainGlobalData()
        // Only the value 1 qualifies. Missing global data counts as not qualified.
        return globalData?.isTrialQualified == 1
    }

    // ==================== 设备分页缓存管理方法 ====================

    /**
     * 开启任务
     * @param url 分组ID
     * @param page 页码
     * @param size 每页数量
     * @param source 调用来源
     */
    fun startTask(url: String, page: Int, size: Int, source: Int) {
        // 更新设备卡型策略缓存
        ServiceLocator.getAssetManager().updateEnableCardTypeList()
        launchCatching(
            viewModelScope, 
            handler = CoroutineExceptionHandler { _, e -> logError(e) }, 
            block = suspend { 
                Global.getOwnerType()

                // The owner type is logged and tagged only when the root URL contains "yd".
                if (!TextUtils.isEmpty(BuildConfig.LD_ROOT_URL) && BuildConfig.LD_ROOT_URL.contains("yd")) {
                    com.blankj.utilcode.util.LogUtils.eTag("GLOBAL_OWNER_TYPE", "OwnerType值:${Global.OWNER_TYPE}")
                    TraceManager.putTag("OWNER_TYPE", Global.OWNER_TYPE.toString())
                }
            }
        )
        viewModelScope.launch {
            // An empty url or "-1" means the current uid, and 0 if there is no uid or it is not
            // numeric. Any other non-numeric url throws.
            val gid = if (url.isEmpty() || url.toInt() == -1) {
                LoginManager2.getInstance().getUid()?.toIntOrNull() ?: 0
            } else {
                url.toInt()
            }
            phoneResult.runIO {
                getPhoneList(gid, page, source, size, getSortType())
            }
            val gidCurrent =LoginManager2.getInstance().getUid()?.toIntOrNull() ?: 0
            // On page 1, when the requested id differs from the current uid, page 1 is fetched
            // again for the current uid. In that case phoneResult receives two results.
            if (page == 1 && gidCurrent!=gid) {
                phoneResult.runIO {
                    getPhoneList(
                        LoginManager2.getInstance().getUid()?.toIntOrNull() ?: 0,
                        1,
                        source,
                        size,
                        getSortType()
                    )
                }
            }
        }
    }

    /** 创建默认组 */
    fun createGroup() {
        viewModelScope.launch {
            // The work runs on ThreadUtils' single-thread executor, so cancelling viewModelScope
            // does not stop it.
            ThreadUtils.executeBySingle(FetchDataCoroutine())
        }
    }

    // ==================== 搜索管理方法 ====================

    /**
     * 清空搜索状态
     */
    fun clearSearch() {
        // Cancel first so a pending search cannot fill the lists after they are cleared.
        searchJob?.cancel()
        searchJob = null
        loadingLive.value = false
        recordsLive.value = null
        searchResults.value = null
        keyword = null
        searching = false
    }

    /**
     * 执行搜索（支持交互式搜索）
     * @param keyword 搜索关键词
     */
    fun search(keyword: String) {
        this.keyword = keyword
        if (keyword.isBlank()) {
            searchJob?.cancel()
            recordsLive.value = null
            searchResults.value = null
            // A blank keyword reloads remotely only when a search was active. Repeated blanks do
            // nothing.
            if (searching) {
                searching = false
                searchJob = viewModelScope.launch {
                    // 延迟处理，给输入时间
                    delay(300L)
                    // The user typed again within the delay, so that newer search takes over.
                    if (!this@DeviceCacheViewModel.keyword.isNullOrBlank()) return@launch
                    withContext(Dispatchers.IO) { SearchRemoteDevicesJob(null) }
                }
            }
            return
        }
        searching = true
        searchResults.value = null
        recordsLive.value = null
        // Each call restarts the 300 ms wait. Typing "a" then "ab" within 300 ms runs only one
        // search, for "ab".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The uid is read before the delay. The !! below throws when no uid is available.
            val ownerId = LoginManager2.getInstance().getUid()

            // 延迟处理，给输入时间
            delay(300L)
            // The keyword is read again after the delay, so the latest input is used.
            val currentKeyword = this@DeviceCacheViewModel.keyword ?: return@launch
            if (currentKeyword.isBlank()) {
                return@launch
            }
            // 先搜索本地
            withContext(Dispatchers.IO) {
                DeviceSearchLambda(ownerId!!, currentKeyword)
            }
            // 再搜索远程
            withContext(Dispatchers.IO) { SearchRemoteDevicesJob(currentKeyword) }
        }
    }

    companion object {
        /**
         * 创建API响应
         * @param records 数据列表
         * @return ApiSuccessResponse<PhoneRsp>
         */
        private fun DeviceCacheViewModel.toApiResponse(records: List<PhoneRsp.RecordsBean>): ApiSuccessResponse<PhoneRsp> {
            val phoneRsp = PhoneRsp().apply {
                current = 1
                pages = 1
                this.records = records
                size = records.size
                // Paging is fixed at page 1 of 1. The total comes from the first record's
                // totalPage, or is 1 for an empty list.
                total = records.firstOrNull()?.totalPage ?: 1
            }
            return ApiSuccessResponse(phoneRsp)
        }
    }
}
