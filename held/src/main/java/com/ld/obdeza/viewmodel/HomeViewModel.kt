/*
 * Drives the home screen's device list and its side data. Each public loader starts a coroutine in
 * viewModelScope, calls HomeModel through the nullable model, and publishes the result into
 * LiveData the screen observes. A device page goes through one pipeline: an optional wipe of the
 * local table, an early cache load for an empty first page, the network call, removal of records
 * whose remainTime is not positive, tagging, then caching and publishing. getObdeZaListCacheOnly
 * runs the same pipeline but stops after the device-info cache. The caller-set sortType and
 * styleButtonShown shape the sort value sent, and menuState's style-button flags gate the
 * friend-device probe.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SaleInfo
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ServerManager
import com.ld.data.IDeviceRepo
import com.ld.data.repo.DeviceRepository
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.bean.HomeSortType
import com.ld.obdeza.bean.MenuBean
import com.ld.obdeza.model.HomeModel
import config.StorageConfig
import events.EventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.getStringRes
import me.kang.engine.launchRequest
import me.kang.engine.safeAsync
import session.UserSession
import storage.KeyValueCache
import threading.ThreadChecker

class HomeViewModel : BaseViewModel<HomeModel>() {
    /**
     * 云机数据是否为缓存
     */
    @Volatile
    @set:Synchronized
    private var cacheOnly = false

    /**
     * Local device table. Page 1 can read it before the network call. It is wiped when the execute
     * time is 0 and again after a usable first page, then refilled with that page's surviving
     * records.
     */
    private val deviceRepo: IDeviceRepo by lazy { DeviceRepository() }

    /**
     * 手机列表
     */
    val deviceListState = StateLiveData2<PhoneRsp>()

    /**
     * 分组列表
     */
    val groupListState = StateLiveData2<List<GroupRsps.DataBean>>()

    /**
     * 优惠券
     */
    val saleInfoState = StateLiveData2<SaleInfo>()
    /**
     * Holds the global cards followed by the purchase cards from getCardList. A query that fails
     * or returns nothing adds no items, so the list can be empty but is never null once set.
     */
    val cardListLiveData = MutableLiveData<List<CardRsp>>()

    /**
     * 云机价格
     */
    val priceListState = StateLiveData2<List<ObdeZaPriceBean>>()

    /**
     * 金额支付
     */
    val payState = StateLiveData2<ObdeZaPayBean?>()

    /**
     * 首页菜单
     */
    val menuState = MutableLiveData(HomeMenuState())

    /**
     * Stays -1 until a device page for groupId -1 arrives. It then holds that page's total after
     * expired records are subtracted, or 0 when the response has no data.
     */
    var total = -1
    var currentPage = -1
    var sortOrder = -1
    /**
     * Only checked for null. When set, the device request sends -2 if styleButtonShown is true and
     * 2 otherwise; when null, no sort value is sent.
     */
    var sortType:HomeSortType? = null
    var styleButtonShown = false
    var firstLoad = false
        private set

    /**
     * 所有分组
     */
    val groupItems: MutableList<GroupRsps.DataBean> = ArrayList()

    /**
     * 首页菜单集合
     */
    val menuList: List<MenuBean> by lazy {
        // Ids are not in display order: 9 comes before 8, and id 8 is the entry filterMenus
        // removes.
        listOf(
            MenuBean(0, R.string.purchase_device.getStringRes()),
            MenuBean(1, R.string.batch_renew.getStringRes()),
            MenuBean(2, R.string.batch_operate.getStringRes()),
            MenuBean(3, R.string.change_device.getStringRes()),
            MenuBean(4, R.string.trans_transfer_device.getStringRes()),
            MenuBean(5, R.string.auth_share_devices.getStringRes()),
            MenuBean(6, R.string.menu_cloud_disk.getStringRes()),
            MenuBean(9, R.string.timer_restart.getStringRes()),
            MenuBean(8, R.string.list_style.getStringRes())
        )
    }

    /**
     * Both card queries start before either is awaited, so they run concurrently. Each result is
     * unwrapped with getOrNull, so a failed query simply contributes no cards.
     */
    fun getCardList() {
        viewModelScope.launch {
            // 并行执行两个网络请求
            val globalDeferred = safeAsync {
                model?.getCardList(ActiveType.GLOBAL.page, ActiveType.GLOBAL.type)
            }
            val buyDeferred = safeAsync {
                model?.getCardList(ActiveType.BUY.type)
            }
            // 等待两个请求完成
            val results = awaitAll(globalDeferred, buyDeferred)
            // awaitAll keeps argument order, so index 0 is the global query and index 1 the
            // purchase query.
            val globalResult = results[0]
            val buyResult = results[1]
            val globalList = globalResult.getOrNull()?.data
            val buyList = buyResult.getOrNull()?.data
            val resultList = ArrayList<CardRsp>()
            if (!globalList.isNullOrEmpty()) {
                resultList.addAll(globalList)
            } else {
                ServerManager.logDebug("egg>>> ${ActiveType.GLOBAL} is empty")
            }
            if (!buyList.isNullOrEmpty()) {
                resultList.addAll(buyList)
            } else {
                ServerManager.logDebug("egg>>> ${ActiveType.GLOBAL.page}-${ActiveType.BUY.type} is empty")
            }
            // viewModelScope resumes on the main dispatcher, where setValue applies at once;
            // postValue covers any other thread.
            if (ThreadChecker.isMainThread()) {
                cardListLiveData.value = resultList
            } else {
                cardListLiveData.postValue(resultList)
            }
        }
    }

    /**
     * 加载优惠券
     */
    fun getSaleInfo() {
        viewModelScope.launch {
            // Assigns whatever the model returns, so a null model sets the state to null.
            saleInfoState.value = model?.getSaleInfo()
        }
    }

    /**
     * Loads one page of devices for a group and, for page 1, reconciles it with the local table.
     * Before that, it refreshes the enabled card types and fires the id-list request.
     */
    fun getObdeZaList(
        url: String,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ) {
        ServerManager.getInstance().updateEnableCardTypeList()
        // Fire-and-forget. A null model yields an error response and blockError swallows failures,
        // so this request never affects the device list below.
        viewModelScope.launchRequest(emptyValue = {
            model?.getIdList() ?: ApiErrorResponse(IllegalArgumentException("mModel is null"))
        }, blockError = { })

        viewModelScope.launch {
            // 检查是否需要清理缓存
            if (ServerManager.getService<IDeviceServer>()
                    .getExecuteMills() == 0L
            ) {
                ServerManager.log(msg = "删除缓存数据")
                runCatching {
                    withContext(Dispatchers.IO) {
                        deviceRepo.deleteAll()
                    }
                }
            }

            // 如果是第一页并且当前显示列表为空，则在网络请求前先加载缓存数据
            val currentList = deviceListState.value
            // Page 1 reads the cache first only when nothing is shown yet, so the screen has
            // content while the request runs; later pages and refreshes skip this.
            if ((current == 1 && currentList == null)) {
                withContext(Dispatchers.IO) {
                    cacheFirstPage(current, deviceRepo, groupId)
                }
            }
            // 调用网络请求
            val sortVal = if (sortType == null) null else if (styleButtonShown) -2 else 2
            ServerManager.log(msg = "排序值: $sortVal")
            val response = model?.getObdeZaList(
                url,
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                size,
                current,
                cardType,
                groupId,
                sortVal
            )
            val mData = response?.data
            // Records with remainTime 0 or less are dropped, and total is lowered by the same
            // count taken on the untouched list. It must run before records is replaced: total 25
            // with 3 expired among 10 records becomes 22.
            val validRecords = mData?.records?.filter {
                it.remainTime > 0L
            }
            mData?.apply {
                this.total -= this.records?.count { it.remainTime <= 0L } ?: 0
            }
            // Only the all-devices query (groupId -1) updates the view model's total; group pages
            // leave it unchanged.
            if (groupId == -1) {
                total = mData?.total ?: 0
            }
            mData?.records = validRecords

            // Base for each record's timemills: current time minus the record count, plus the
            // index below. Records of one page therefore get increasing, distinct values in list
            // order.
            val poppedSource =  System.currentTimeMillis() - (mData?.records?.size ?: 0);
            // Event 60 is posted only for success or empty responses. It carries the group id and
            // the adjusted total.
            if(response is ApiSuccessResponse<*> || response is ApiEmptyResponse<*>){
                val count = mData?.total ?: 0
                EventDispatcher.getInstance()
                    .post(60, Pair(groupId, count))
                ServerManager.log(msg = "send device count changed event: groupId=$groupId, count=$count")
            }

            // Each kept record is tagged with the requested group and the adjusted total, which
            // toSuccessResponse later reads back as totalPage.
            mData?.records?.forEachIndexed { index, recordsBean ->
                recordsBean.deviceGroupId = groupId
                recordsBean.totalPage = mData.total
                recordsBean.timemills = poppedSource+index
            }
            //缓存本轮数据
            ServerManager.getService<IDeviceServer>().cacheDeviceInfoList(groupId, mData?.records)

            // Pages after the first are published as they are, even on failure, and never touch
            // the local table.
            if (current != 1) {//分页数据，直接展示。
                deviceListState.value = response
                logDeviceInfo(response)
                return@launch
            }
            // A usable first page marks the user's device records, replaces the shown list and
            // clears the local table, so only this page's records are inserted below. On failure,
            // cacheOnly decides whether the error replaces the list or the cached content stays.
            val noCacheNeedToMark = response is ApiSuccessResponse<*> || response is ApiEmptyResponse<*>
            if (noCacheNeedToMark) {
                ServerManager.getService<IDeviceServer>().markDeviceRecordList(UserSession.getInstance().uid)
                ServerManager.log(msg = "page:" + current + ", 应用远端数据")
                deviceListState.value = response
                deviceRepo.deleteAll()
                ServerManager.log(msg = "删除本地_ALL_旧数据")
            } else {//请求失败
                if (cacheOnly) {
                    ServerManager.log(msg = "连接异常, 只显示缓存数据")
                } else {
                    deviceListState.value = response
                }
            }
            val records = mData?.records
            // Null or empty records end the load here, so after a success the table stays empty.
            if (records.isNullOrEmpty()) {
                logDeviceInfo(response)
                return@launch
            }
            deviceRepo.insertDevices(records)
            // Stores the distinct card types of real devices only; guide and ad entries are left
            // out.
            ServerManager.getService<IDeviceServer>().saveLocalCacheOwnerType(records.filter {
                !it.isGuide && !it.isAD
            }.map { it.cardType }.distinct())
            ServerManager.log(msg = "缓存最新设备数据")
            logDeviceInfo(response)
        }
    }

    /**
     * Same fetch as getObdeZaList, but the result is only filtered and written to the device
     * info cache; deviceListState, the count event and the local table are left as they are.
     */
    fun getObdeZaListCacheOnly(
        url: String,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ) {
        ServerManager.getInstance().updateEnableCardTypeList()
        viewModelScope.launchRequest(emptyValue = {
            model?.getIdList() ?: ApiErrorResponse(IllegalArgumentException("mModel is null"))
        }, blockError = { })
        viewModelScope.launch {
            // 检查是否需要清理缓存
            if (ServerManager.getService<IDeviceServer>()
                    .getExecuteMills() == 0L
            ) {
                ServerManager.log(msg = "删除缓存数据")
                runCatching {
                    withContext(Dispatchers.IO) {
                        deviceRepo.deleteAll()
                    }
                }
            }
            // 如果是第一页并且当前显示列表为空，则在网络请求前先加载缓存数据
            val currentList = deviceListState.value
            // Uses cacheFirstPageOnly instead of cacheFirstPage; the wipe and the empty-list check
            // match getObdeZaList.
            if ((current == 1 && currentList == null)) {
                withContext(Dispatchers.IO) {
                    cacheFirstPageOnly(current, deviceRepo, groupId)
                }
            }
            // 调用网络请求
            val sortVal = if (sortType == null) null else if (styleButtonShown) -2 else 2
            ServerManager.log(msg = "排序值: $sortVal")
            val response = model?.getObdeZaList(
                url,
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                size,
                current,
                cardType,
                groupId,
                sortVal
            )
            val mData = response?.data
            val validRecords = mData?.records?.filter {
                it.remainTime > 0L
            }
            // Must run before records is replaced, as in getObdeZaList.
            mData?.apply {
                this.total -= this.records?.count { it.remainTime <= 0L } ?: 0
            }

            if (groupId == -1) {
                total = mData?.total ?: 0
            }
            mData?.records = validRecords

            // Unlike getObdeZaList, records get no timemills here, and nothing is posted,
            // published or inserted into the local table.
            mData?.records?.forEach { recordsBean ->
                recordsBean.deviceGroupId = groupId
                recordsBean.totalPage = mData.total
            }
            //缓存本轮数据
            ServerManager.getService<IDeviceServer>().cacheDeviceInfoList(groupId, mData?.records)
        }
    }

    /**
     * Reassigns the same state object so observers are notified of the flag change; a null state
     * stays null.
     */
    fun showStyleButton() {
        val state = menuState.value
        state?.setStyleButtonShown(true)
        menuState.value = state
    }

    /**
     * Once the hidden flag is set, observerFriendDeviceChange returns early.
     */
    fun hideStyleButton() {
        val state = menuState.value
        state?.setStyleButtonHidden(true)
        menuState.value = state
    }

    /**
     * 加载分组
     */
    fun groupList(groupName: String) {
        // Assigns the model's result directly, so a null model sets the state to null.
        viewModelScope.launch {
            groupListState.value = model?.getGroupList(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                groupName
            )
        }
    }

    /**
     * 在后台协程中打印设备信息
     */
    private fun logDeviceInfo(result: ApiResponse<PhoneRsp>?) {
        // Runs on Dispatchers.Default so building one log line per record stays off the main
        // thread. mirrorType 0, 1 and 2 get their own tag, and any other value is logged as
        // [Error].
        viewModelScope.launch(Dispatchers.Default) {
            val data = result?.data
            if (data == null) {
                ServerManager.log(msg = "设备数据为空")
                return@launch
            }
            val records = data.records.orEmpty()
            for (i in records.indices) {
                val recordsBean: PhoneRsp.RecordsBean = records.get(i)
                val sb = StringBuilder().apply {
                    append("设备_")
                    append(i).append(" ")
                    append(recordsBean.toString())
                }

                when (recordsBean.mirrorType) {
                    0 -> {
                        sb.append(" [Browser]")
                    }

                    1 -> {
                        sb.append(" [Native]")
                    }

                    2 -> {
                        sb.append(" [Render]")
                    }

                    else -> {
                        sb.append(" [Error]")
                    }
                }
                ServerManager.log(msg = sb.toString())
            }
        }
    }

    /**
     * Probes the borrow list (first page of 10, group -999) and only ever shows the style button,
     * never hides it. The probe is skipped for group -999, after the button has been hidden, or
     * while key_is_guide is true.
     */
    fun observerFriendDeviceChange(
        cardType: Int, groupId: Int
    ) {
        val state = menuState.value
        if (groupId == -999) return
        if (state != null && state.isStyleButtonHidden) return
        if (KeyValueCache.instance().getBoolean("key_is_guide", false)) return

        viewModelScope.launch {
            val response = model?.getObdeZaList(
                StorageConfig.BORROW_PHONE_LIST_URL,
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                10,
                1,
                cardType,
                -999
            )
            val total = response?.data?.total ?: 0
            // Either a positive total or any returned record is enough: total 0 with two records
            // still shows the button.
            if (total > 0) {
                showStyleButton()
            } else {
                val records = response?.data?.records
                if (!records.isNullOrEmpty())
                    showStyleButton()
            }
        }
    }

    /**
     * Wraps records in a single-page success response. The total comes from the first record's
     * totalPage, as tagged by getObdeZaList, and is 1 for an empty list.
     */
    private fun toSuccessResponse(phoneList: List<PhoneRsp.RecordsBean>): ApiResponse<PhoneRsp> {
        return ApiSuccessResponse(PhoneRsp().apply {
            current = 1
            pages = 1
            records = phoneList
            size = phoneList.size
            total = phoneList.firstOrNull()?.totalPage ?: 1
        })
    }

    /**
     * Returns the shared lazy list itself when the button is shown, and otherwise a new list
     * without id 8.
     */
    fun filterMenus(showStyleButton: Boolean): List<MenuBean> {
        if (showStyleButton) {
            return menuList
        }
        return menuList.filter {
            it.id != 8
        }
    }
}
