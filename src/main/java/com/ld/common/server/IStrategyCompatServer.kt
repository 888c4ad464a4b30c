/*
 * Card-type strategy contract. After loadRemoteStrategy, with isStrategyDataLoaded reporting
 * whether that data is in, it answers which main card types, areas (AreaInfo) and OS versions
 * (DeviceOSVersion) a device tab supports. It maps a group card type plus area and OS to a
 * concrete card type and reports sellout state. It also serves the price-order config and a custom
 * app list, each of which can be observed through a LifecycleOwner or read from a cache.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.area.AreaInfo
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DevicePackageInfo
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean
import kotlin.jvm.Throws

/**
 * Card types are plain Ints. obtainSepConf, obtainMappingList and obtainSelloutList describe them
 * as triples of area, OS version and main card type, so a caller can go from a tab and main type
 * to the concrete card type the user would get.
 */
interface IStrategyCompatServer {

    /**
     * 观测跳转到充值页面的tab选项卡
     */
    fun observePriceTabList(owner: LifecycleOwner, observer: Observer<List<DeviceTypeTabBean>>)

    /**
     * 根据本地配置映射卡类型
     */
    fun mappingCardTypeWithLocal(groupCardType: Int, serverAreaType: AreaInfo, os: DeviceOSVersion): Int

    /**
     * @return 获取当前选项卡（系统，例如AOS）下，需要显示的主卡类型 ⚠️请避免对返回值直接引用
     */
    fun obtainSepConf(mainType: Int, deviceTypeTabBean: DeviceTypeTabBean): Triple<AreaInfo, DeviceOSVersion, Int>?

    /**
     * 当前支持主卡类型列表
     */
    fun obtainSupportMainTypeList(): List<Int>

    /**
     * Area and os are nullable here, unlike in mappingCardType, and a null result must be handled
     * by the caller.
     */
    fun getDevicePackageInfo(cardType: Int, area: AreaInfo?, os: DeviceOSVersion?) : DevicePackageInfo?

    fun getMainCardTypeList(anyList: List<Int>): List<Int>


    /**----------------------main 策略配置----------------------*/

    /**
     * 请求远程策略配置
     */
    fun loadRemoteStrategy()

    /**
     * 策略配置数据是否加载完成
     */
    fun isStrategyDataLoaded(): Boolean

    /**
     * 根据传入的卡类型，返回包含该卡类型的安卓类型的list
     * @param cardType 卡类型
     */
    fun getAreaList(cardType: Int, osTypeTabBean: DeviceTypeTabBean): Pair<AreaInfo, MutableList<AreaInfo>>

    /**
     * 获取当前卡类型支持的基础OS版本列表
     */
    @Throws(IllegalStateException::class)
    fun getOsList(cardType: Int, area: AreaInfo): Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>

    /**
     * Overload that also takes the tab; unlike the two-argument getOsList, it declares no
     * IllegalStateException.
     */
    fun getOsList(cardType: Int, area: AreaInfo, osType: DeviceTypeTabBean): Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>

    /**
     * 获取当前支持的游戏id
     */
    fun querySupportGamesByCardType(cardType: Int): List<String>

    /**
     * 是否显示售罄标
     */
    fun isGroupSellout(mainType: Int): Boolean

    /**
     * 映射安卓系统版本
     */
    fun mappingCardType(groupCardType: Int, serverAreaType: AreaInfo, os: DeviceOSVersion): Int

    /**
     * 根据卡类型获取对应的OS版本
     */
    fun cardTypeMappingOs(realType: Int): DeviceOSVersion?

    /**
     * @param anyType 卡类型
     * @return 当前卡类型下不能使用的主卡类型
     */
    fun obtainMappingList(anyType: Int): List<Triple<AreaInfo, DeviceOSVersion, Int>>?

    /**
     * @param mainType 卡类型
     * @return 当前卡类型下售完的主卡类型 ⚠️请避免对返回值直接引用
     */
    fun obtainSelloutList(mainType: Int): List<Triple<AreaInfo, DeviceOSVersion, Int>>?

    /**
     * @return 安卓支持的卡类型
     */
    fun obtainSupportCardTypeList(isSort: Boolean): List<Int>

    /**
     * @return 支持高清的卡类型
     */
    fun obtainSupportHDCardTypeList(): List<Int>

    /**
     * 返回需要替换的卡类型
     */
    fun mappingChangeTypeInt(area: AreaInfo): List<Int>

    /**
     * 观测价格排序配置
     */
    fun observePriceOrderConf(owner: LifecycleOwner, mainType: Int, observer: Observer<LocalPriceMappingBean>)

    /**
     * Requests the price-order config and the custom list concurrently, then calls onReady with a
     * success flag.
     */
    fun requestPriceOrderAndCustomListConcurrent(onReady: (isSuccess: Boolean) -> Unit)
    /**
     * 重新拉取自定义列表
     * @param onReady 拉取完成后回调
     */
    fun invalidateAndRefetchCustomList(onReady: (isSuccess: Boolean) -> Unit)
    /**
     * 请求自定义列表
     */
    fun requestCustomList()
    /**
     * 观测自定义列表数据变化
     */
    fun observeCustomList(owner: LifecycleOwner, observer: Observer<List<CustomAppBean>>)

    /**
     * 观测自定义列表的加载状态：加载中、成功（列表）或失败（错误码与信息）
     */
    fun observeCustomListState(owner: LifecycleOwner, observer: Observer<CustomAppListState>)

    fun getTabConfiguration(): Map<DeviceTypeTabBean, Pair<Int, List<Int>>>

    fun type2Category(anyType: Int): String

    /**
     * 将卡类型映射为主卡类型
     */
    fun typeMappingMain(anyType: Int): Int

    fun obtainRemoteAreaList(): List<AreaInfo>

    /**
     * 根据 cardType 获取设备信息（cardType、名字）
     */
    suspend fun getDeviceInfoByCardTypeWithRefresh(cardType: Int): CardTypeInfo?

    /**
     * 根据 cardType 获取设备信息（cardType、名字）
     */
    fun getDeviceInfoByCardType(cardType: Int): CardTypeInfo?

    /**
     * 获取自定义列表的内存缓存
     */
    fun getCustomListCache(): List<CustomAppBean>?

    fun getRenderVersion() : Int
}
