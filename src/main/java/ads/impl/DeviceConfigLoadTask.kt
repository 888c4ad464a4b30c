/*
 * Loads the card-type device parameters and the price-order list at the same time. If the
 * repository has no card-type list, it first fills the local device-info cache from a bundled
 * asset. Each validated result is published to the repository's live data and cached. The
 * card-type result is checked first, and price orders are handled only after it passes. Any null
 * result, null mapped wrapper or null data ends the load through onMergeFailed. Once both pass,
 * the repository builds its local price mapping, and a non-empty card-type list starts
 * supported-game caching.
 */
package ads.impl

import app.config.KeyValueStore
import app.coroutine.runCatchingSuspend
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import app.util.ResponseMapper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 并发请求设备参数与购买配置，缓存后更新到仓库
 */
class DeviceConfigLoadTask(
    private val viewModel: StrategyRepository,
) {

    /**
     * Both async requests start before the asset fallback, so the network calls run while
     * init_dy.json is read; they are awaited only afterwards.
     */
    suspend fun CoroutineScope.load() {
        // 创建一个异步任务列表
        val priceOrderDeferred = async {
            runCatchingSuspend { ServiceLocator.getApiProvider().obtainDeviceApi().queryPriceOrderList(1) }
        }
        val cardTypeDeferred = async {
            runCatchingSuspend { ServiceLocator.getApiProvider().obtainDeviceApi().cardTypeConfig() }
        }

        // 检查动态参数数据
        val localDynamicData = viewModel.cardTypeInfoList()
        // The bundled default is written only when the repository reports no card-type list. A
        // read or parse failure is only logged, and the load goes on with the network results.
        if (localDynamicData.isNullOrEmpty()) {
            try {
                // 从json文件中读取默认配置
                val content = ResourceUtils.readAssets2String("init_dy.json")
                // The Gson type is LDResultWrapper<List<CardTypeInfo>>, and only the wrapper's
                // data list goes into KEY_DEVICE_INFO.
                val type = TypeToken.getParameterized(
                    LDResultWrapper::class.java, GsonUtils.getListType(
                        CardTypeInfo::class.java
                    )
                ).type
                val cardTypeConfigResultWrapper =
                    GsonUtils.fromJson<LDResultWrapper<List<CardTypeInfo?>?>>(
                        content,
                        type
                    )
                KeyValueStore.getInstance().putList(
                    "KEY_DEVICE_INFO",
                    cardTypeConfigResultWrapper.data
                )
            } catch (e: Throwable) {
                val message = "dynamic cache init fail, reason:${e.message}"
                ServiceLocator.logErrorMessage(message)
            }
        }
        // Both are awaited here, but a failed card-type result returns before the price-order
        // result is looked at, even when that one succeeded.
        val priceOrderResult = priceOrderDeferred.await()
        val cardTypeResult = cardTypeDeferred.await()
        if (cardTypeResult == null) {
            val anyMessage = "cardType result is null"
            viewModel.onMergeFailed(anyMessage)
            return
        }
        val cardTypeConfigResultWrapper = ResponseMapper.toWrapperDefault(cardTypeResult)
        if (cardTypeConfigResultWrapper == null) {
            val anyMessage = "cardType filterNonTokenExpire null"
            viewModel.onMergeFailed(anyMessage)
            return
        }
        if (cardTypeConfigResultWrapper.data == null) {
            val anyMessage = "后台下发的设备参数为空"
            ServiceLocator.logErrorMessage(anyMessage)
            viewModel.onMergeFailed("cardType data is null")
            return
        }
        ServiceLocator.logBusinessLdap("cardTypeConfigResultWrapper.data cache?:${cardTypeConfigResultWrapper.data.isNullOrEmpty().not()}")
        // 这里直接更新，不考虑缓存转换
        if (ThreadUtils.isMainThread()) {
            viewModel.deviceInfoLive.setValue(cardTypeConfigResultWrapper.data)
        } else {
            viewModel.deviceInfoLive.postValue(cardTypeConfigResultWrapper.data)
        }
        try {
            if (cardTypeConfigResultWrapper.data.isNullOrEmpty().not()) {
                // Stores the data read straight from cardTypeResult. An empty list is skipped, so
                // an earlier cached list is not replaced with nothing.
                KeyValueStore.getInstance().putList(
                    "KEY_DEVICE_INFO",
                    cardTypeResult.getOrNull()?.data
                )
            }
        } catch (e: Throwable) {
            val anyMessage = "后台下发的设备参数缓存出错, case:${e.message}"
            ServiceLocator.logErrorMessage(anyMessage)
        }


        if (priceOrderResult == null) {
            val anyMessage = "priceOrder result is null"
            viewModel.onMergeFailed(anyMessage)
            return
        }
        val wrapper = ResponseMapper.toWrapperDefault(priceOrderResult)
        if (wrapper == null) {
            val anyMessage = "priceOrder filterNonTokenExpire null"
            viewModel.onMergeFailed(anyMessage)
            return
        }
        if (wrapper.data == null) {
            val anyMessage = "后台下发的购买配置数据为空"
            ServiceLocator.logErrorMessage(anyMessage)
            viewModel.onMergeFailed("priceOrder data is null")
            return
        }
        // If cleanPriceOrder returns null, the unconverted data is used, so the live data and
        // cache never get null here.
        val convertPriceOrder =
            StrategyRepository.cleanPriceOrder(wrapper.data) ?: wrapper.data
        if (ThreadUtils.isMainThread()) {
            viewModel.priceOrderLive.setValue(convertPriceOrder)
        } else {
            viewModel.priceOrderLive.postValue(convertPriceOrder)
        }
        // 缓存接口数据
        try {
            KeyValueStore.getInstance().putString(
                "conf_data_price_order",
                GsonUtils.toJson(convertPriceOrder)
            )
        } catch (e: Throwable) {
            val anyMessage = "后台下发的购买配置缓存出错, case:${e.message}"
            ServiceLocator.logErrorMessage(anyMessage)
        }

        ServiceLocator.logBusinessLdap("后台下发购买配置转换本地配置中")
        // The mapping uses the card-type data and runs only after both results have passed their
        // checks.
        viewModel.buildLocalMapping(cardTypeConfigResultWrapper.data)
        ServiceLocator.logBusinessLdap("后台下发购买配置转换本地配置完成\n array:${viewModel.priceMappingByType}")

        // 获取支持的游戏列表
        val cardTypeList = cardTypeConfigResultWrapper.data
        if (cardTypeList.isNullOrEmpty()) {
            ServiceLocator.logWarn("remote dynamic cardType is null or empty, ignore support game list obtain func")
            return
        }
        // Launched in the repository's scope, not the caller's, so load returns without waiting
        // for supported-game caching.
        viewModel.scope.launch {
            with(CacheSupportGames(cardTypeList, viewModel)) { cacheSupportGames() }
        }
    }

}
