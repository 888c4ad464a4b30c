/*
 * Backs a device purchase page. Price lists, newbie offers, reserve info, IP lists and orders are
 * fetched through the pay model with the current session's uid and token, and each result goes to
 * its own observable holder; until the model is set, each of these holders receives null. Choices
 * of area and server area are kept per card type in sparse arrays, which fall back to the detected
 * locale or the server's default. The user's devices are cached by card type, either from the full
 * remote list in loadPhoneList or from a local query per type, and getCardRecords reads that
 * cache. The builders flatten prices into a list of headers (type 1), items (type 2) and one
 * footer (type 3).
 */
package com.ld.obdeza.viewmodel

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.R
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.IpRsp
import com.ld.common.bean.NewbieOfferMultipleBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ReserveInfo
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.delegate.LanguageMatch
import com.ld.common.delegate.LanguageType
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.ServerManager
import com.ld.data.repo.DeviceRepository
import app.area.AreaInfo
import app.device4.DeviceSpecList
import app.phone.DeviceRepository as PhoneDeviceRepository
import com.blankj.utilcode.util.Utils
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.bean.YunFunctionBean
import com.ld.network.observer.StateLiveData
import com.ld.network.observer.StateLiveData2
import com.ld.pay.viewmodel.BasePayViewModel
import com.ld.obdeza.model.ObdeZaPayModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.UserSession
import java.util.concurrent.ConcurrentHashMap

class ObdeZaPayViewModel : BasePayViewModel<ObdeZaPayModel>() {

    val cardPriceLiveData: StateLiveData2<List<ObdeZaPriceBean>> = StateLiveData2()
    val payResultLiveData: StateLiveData2<ObdeZaPayBean> = StateLiveData2()
    val reserveLiveData: StateLiveData2<ReserveInfo> = StateLiveData2()
    val ipListLiveData: StateLiveData2<List<IpRsp>> = StateLiveData2()

    val serverAreaLiveData = MutableLiveData<ServerAreaType>()

    private val deviceRepository: DeviceRepository by lazy { DeviceRepository() }
    val cardTypesLiveData = MutableLiveData<List<Int>>()

    private var selectedServerArea: ServerAreaType? = null

    var needRefresh: Boolean = false

    var firstLoad = true
    var pageNum: Int = 1
    /**
     * Written by getNewbieList, which picks the first newbie offer, and by
     * buildChangeDeviceOffers, which picks the entry of the given card type or else the first
     * entry; neither changes it when its data is empty.
     */
    var selectedPriceBean: ObdeZaPriceBean? = null
    val newbiePriceLiveData: StateLiveData2<List<ObdeZaPriceBean>> = StateLiveData2()
    /**
     * cancelOrder does nothing while this is null or empty, and it does not clear the value after
     * cancelling.
     */
    var orderNo: String? = null
    var orderPending: Boolean = false
    var needPayCheck: Boolean = false

    /** Set per order submission: true when the user pressed pay, false for an automatic resubmission. */
    var mustConfirm: Boolean = false

    /** An order refused for low balance (3001) offers a recharge only when the user submitted it. */
    fun needRechargeDialog(): Boolean = mustConfirm

    val payBeanLiveData: StateLiveData<ObdeZaPayBean> = StateLiveData()

    /**
     * 每个机型对应的服务区域（serverAreaType
     */
    private val areaByType = SparseArray<ServerAreaType>()

    /**
     * 机型与对应的设备列表缓存
     */
    private val cardRecordsCache = ConcurrentHashMap<Int, List<PhoneRsp.RecordsBean>>()

    /** 当前账号的全部云机，支付页据此决定是否显示续费入口 */
    val phoneListData = MutableLiveData<List<PhoneRsp.RecordsBean>>()

    /** 选中机型的功能（配置）列表 */
    val functionListData: StateLiveData<ArrayList<YunFunctionBean>> = StateLiveData()

    /** The feature list last delivered to the page; [getSelectedFeatures] describes it. */
    var functionList: ArrayList<YunFunctionBean>? = null

    /** 从系统地区推断出的默认地区，由 [initLocale] 设置 */
    val languageData = MutableLiveData<LanguageType>()

    /** 每个机型选中的地区 */
    private val languageByType = SparseArray<LanguageType>()

    /**
     * 当前选中的机型；切换后重新加载该机型的功能列表，并重发云机列表让续费入口按新机型刷新
     */
    var selectedType: Int = -1
        set(value) {
            // The field must be assigned before loadFunctionList runs, because that call reads
            // selectedType to pick the specs and the area.
            field = value
            loadFunctionList()
            // Sets the current list again so observers recompute the renew entry for the new type;
            // if no list has been loaded yet, nothing is emitted. It sets LiveData.value, so the
            // setter must run on the main thread.
            phoneListData.value?.let { phoneListData.value = it }
        }

    fun loadPhoneList() {
        viewModelScope.launch {
            // A failed query becomes null, which leaves the cache as it was and publishes an empty
            // list.
            val records = runCatching { PhoneDeviceRepository().queryAllDevices()?.records }.getOrNull()
            // The renew entry opens the devices of the selected type, so the cache is refilled per
            // card type from the fresh list.
            records?.groupBy { it.cardType }?.let {
                // Clearing before putAll drops card types the account no longer owns. An empty
                // result also clears the cache, because groupBy gives an empty map.
                cardRecordsCache.clear()
                cardRecordsCache.putAll(it)
            }
            phoneListData.value = records ?: emptyList()
        }
    }

    /** 是否显示续费入口：账号下有该机型的云机时显示 */
    fun shouldShowRenew(cardType: Int, records: List<PhoneRsp.RecordsBean>?): Boolean {
        // A null list counts as no devices, so the renew entry stays hidden.
        return records?.any { it.cardType == cardType } == true
    }

    /**
     * 选中机型的功能列表；最后一项是购买支持
     */
    fun loadFunctionList() {
        // The area is found by the enum name of the type's LanguageType, and valueOf throws if
        // AreaInfo has no constant of that name.
        val area = AreaInfo.valueOf(getLanguageType(selectedType).name)
        // The specs are wrapped as a success response, so observers handle them like a network
        // result.
        functionListData.value =
            ApiSuccessResponse(DeviceSpecList.getDeviceSpecs(Utils.getApp(), selectedType, area, null))
    }

    /** The selected type's features as one line (e.g. "8x 4GB 64GB") for the buy page. */
    fun getSelectedFeatures(): String? {
        // Entries without a functionDec are skipped. For example, descriptions "8x", null and
        // "64GB" give "8x 64GB", an empty list gives "", and a null list gives null.
        return functionList?.mapNotNull { it.functionDec }?.joinToString(" ")
    }

    fun initLocale(context: Context) {
        languageData.value = LanguageMatch().detectLanguageType(context)
    }

    /** 机型选中的地区；未选过时用默认地区 */
    fun getLanguageType(cardType: Int): LanguageType {
        // The lookup order is the type's own choice, then the detected locale, then SINGAPORE. For
        // example, a type that was never updated, with no locale detected yet, gets SINGAPORE.
        return languageByType.get(cardType) ?: languageData.value ?: LanguageType.SINGAPORE
    }

    fun updateLanguage(cardType: Int, languageType: LanguageType) {
        languageByType.put(cardType, languageType)
    }

    /** An area without a [LanguageType] of the same name is not kept. */
    fun updateLanguage(cardType: Int, area: AreaInfo) {
        // The match is by constant name, so this overload stores the same value the LanguageType
        // overload would.
        LanguageType.values().firstOrNull { it.name == area.name }?.let { updateLanguage(cardType, it) }
    }

    /** 在可选地区里找到对应的地区；不在其中时取第一个 */
    fun matchLanguage(languageType: LanguageType, list: List<LanguageType>): LanguageType {
        // For example, with the list [A, B], A gives A and C gives A; with an empty list, the
        // input comes back unchanged.
        return if (list.contains(languageType)) languageType else list.firstOrNull() ?: languageType
    }

    fun getDefaultLanguages(): List<LanguageType> = LanguageMatch.localeList

    fun getS10Languages(): List<LanguageType> = LanguageMatch.filterNonHongKong()

    fun getKVipLanguages(): List<LanguageType> = LanguageMatch.filterNonHongKong()

    /** The pay model, or null before the model is set. */
    fun getPayModel(): ObdeZaPayModel? = mModel

    /**
     * Returns null for a type that neither loadPhoneList nor queryDeviceListWithType has filled.
     */
    fun getCardRecords(cardType: Int): List<PhoneRsp.RecordsBean>? {
        return cardRecordsCache[cardType]
    }

    fun putServerArea(type: Int, serverAreaType: ServerAreaType) {
        areaByType.put(type, serverAreaType)
    }

    fun getDefaultServerArea(cardType: Int): ServerAreaType {
        val areas =
            ServerManager.getInstance().getAreaList(cardType, DeviceTypeTabBean.ANDROID)
        // The server's primary area takes precedence over the alternatives list; the list is only
        // consulted when no primary area is set.
        // The server lists areas as AreaInfo; both enums name the same areas.
        val defaultArea = if (areas.first != null) {
            // valueOf throws if ServerAreaType has no constant named like the server's area.
            ServerAreaType.valueOf(areas.first.name)
        } else if (areas.second.isNotEmpty()) {
            areas.second.firstOrNull()?.let { ServerAreaType.valueOf(it.name) }
        } else {
            ServerAreaType.SINGAPORE
        }

        // The let branch makes defaultArea nullable, so SINGAPORE is the fallback again here.
        val defaultValue = defaultArea ?: ServerAreaType.SINGAPORE
        // An area stored through putServerArea wins over the server's default. For example, after
        // putServerArea(5, X), getDefaultServerArea(5) returns X whatever the server lists.
        return areaByType.get(cardType, defaultValue) ?: defaultValue
    }

    fun getIpList(priceType: Int, payType: Int, vipType: Int) {
        viewModelScope.launch {
            ipListLiveData.value =
                getPayModel()?.getIpList(priceType, payType, vipType)
        }
    }

    fun getReserve(priceId: Int) {
        viewModelScope.launch {
            reserveLiveData.value =
                getPayModel()?.getReserve(UserSession.getInstance().uid, UserSession.getInstance().token, priceId)
        }
    }

    fun getNewbieList(category: String) {
        viewModelScope.launch {
            // The fetch runs on viewModelScope, so it is cancelled along with the view model.
            val newbieList = getPayModel()?.getNewbieList(
                UserSession.getInstance().uid,
                20,
                0,
                3, category
            )
            val data = newbieList?.data?.getOrNull(0)
            data?.let {
                // The first offer is pre-checked and made current before the list is published, so
                // observers see a selection at once.
                it.isCheck = true
                selectedPriceBean = it
            }
            // The whole response is published, including a null one when no pay model is set.
            newbiePriceLiveData.value = newbieList
        }
    }

    fun getYunPP(cardType: Int) {
        viewModelScope.launch {
            // The list replaces the previous value; a missing model publishes null.
            cardPriceLiveData.value =
                getPayModel()?.getObdeZaPriceList(UserSession.getInstance().uid, 20, cardType, 3)
        }
    }

    fun cancelOrder() {
        if (TextUtils.isEmpty(orderNo)) {
            return
        }
        viewModelScope.launch {
            getPayModel()?.cancelOrder(UserSession.getInstance().uid, UserSession.getInstance().token, orderNo)
        }
    }

    fun getPhoneBuy(
        priceId: Int,
        num: Int,
        ipId: Int,
        area: String?,
    ) {
        viewModelScope.launch {
            // Observers get the order result here; a missing model publishes null instead of a
            // response.
            payResultLiveData.value =
                getPayModel()?.getPhoneBuy(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    priceId,
                    num,
                    ipId,
                    area,
                )
        }
    }

    fun addTitledGroup(
        lists: MutableList<NewbieOfferMultipleBean>,
        categorys: List<NewbieOfferMultipleBean>,
        titleName: String
    ) {
        // The type 1 header carries only the title and goes in front of its group's items.
        val head = NewbieOfferMultipleBean().apply {
            type = 1
            categoryTitle = titleName
        }
        lists.add(head)
        lists.addAll(categorys)
    }

    /**
     * 选卡切换设备用
     * @param type 卡的类型
     * @param data 所有卡的列表
     */
    fun buildChangeDeviceOffers(
        context: Context,
        data: List<ObdeZaPriceBean>?,
        type: Int,
    ): List<NewbieOfferMultipleBean> {
        // Null or empty data returns before any state is touched, so selectedPriceBean keeps its
        // earlier value.
        if (data.isNullOrEmpty()) return emptyList()
        val list = mutableListOf<NewbieOfferMultipleBean>()
        val categoryList = mutableListOf<NewbieOfferMultipleBean>()

        data.forEach {
            val bean = NewbieOfferMultipleBean().apply {
                this.type = 2
                this.bean = it

            }

            // Every matching entry is checked; if several match, the last one becomes
            // selectedPriceBean.
            if (it.cardType == type) {
                selectedPriceBean = it
                bean.bean.isCheck = true
            }
            categoryList += bean
        }
        // When no entry matches type, the first entry becomes selectedPriceBean, so a selection left
        // from an earlier call does not survive.
        if (data.none { it.cardType == type }) {
            selectedPriceBean = data.first()
            data.first().isCheck = true
        }

        if (categoryList.isNotEmpty()) {
            addTitledGroup(list,
                categoryList,
                context.getString(R.string.change_device))

        }
        // For example, three prices give five rows: the header, three items and the footer.
        if (list.isNotEmpty()) {
            list += (NewbieOfferMultipleBean().apply {
                this.type = 3
            })
        }

        return list
    }

    fun buildNewbieOffers(
        context: Context,
        data: List<ObdeZaPriceBean>?,
    ): List<NewbieOfferMultipleBean> {
        if (data.isNullOrEmpty()) return emptyList()
        val list = mutableListOf<NewbieOfferMultipleBean>()

        val categoryList1 = mutableListOf<NewbieOfferMultipleBean>()
        val categoryList2 = mutableListOf<NewbieOfferMultipleBean>()
        data.forEach {
            val bean = NewbieOfferMultipleBean().apply {
                this.type = 2
                this.bean = it
            }
            // Categories 1 and 2 share the first group, 3 forms the second, and any other category
            // is left out. For example, [1, 3, 2, 4] gives header, 1, 2, header, 3, footer.
            when (it.category) {
                1, 2 -> {
                    categoryList1.add(bean)
                }
                3 -> {
                    categoryList2.add(bean)
                }
            }
        }

        if (categoryList1.isNotEmpty()) {
            addTitledGroup(list,
                categoryList1,
                context.getString(R.string.newbie_new_user_test))

        }
        if (categoryList2.isNotEmpty()) {
            addTitledGroup(list, categoryList2, context.getString(R.string.new_user_only))

        }

        // If every category falls outside 1 to 3, no group is built, so no footer is added and the
        // result is empty.
        if (list.isNotEmpty()) {
            list += (NewbieOfferMultipleBean().apply {
                this.type = 3
            })
        }
        return list
    }

    fun containsCardType(cardType: Int, list: List<Int>?): Boolean {
        return list?.any { it == cardType } == true
    }


    /**
     * 从本地查询是否是包含这个"类型"的设备
     */
    fun queryDeviceListWithType(cardType: Int) {
        // The query runs on the IO dispatcher, so postValue is used below instead of setting
        // value. The cache is a ConcurrentHashMap because loadPhoneList writes it from the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            val deviceList = runCatching {
                deviceRepository.queryLocalDeviceWithType(UserSession.getInstance().uid, cardType)
            }.getOrNull()
            // The list holds one entry per returned device, so values can repeat; containsCardType
            // tests membership only. A failed query posts an empty list.
            cardTypesLiveData.postValue(deviceList?.map { it.cardType } ?: emptyList())
            if (!deviceList.isNullOrEmpty()) {
                // A failed or empty query removes the type, so getCardRecords then returns null
                // for it.
                cardRecordsCache[cardType] = deviceList
            } else {
                cardRecordsCache.remove(cardType)
            }
        }
    }

    fun buyDevice(
        selectType: ServerAreaType,
        priceId: Int?,
        num: Int,
        onResult: ((Boolean, paySource: Int?, errorMessage: String) -> Unit)? = null,
    ) {
        viewModelScope.launch{
            // BuyDeviceLambda is built from the arguments and this view model and invoked inside
            // viewModelScope, so it is cancelled with the view model.
            with(BuyDeviceLambda(selectType, this@ObdeZaPayViewModel, priceId, num)) { invoke() }
        }
    }

}
