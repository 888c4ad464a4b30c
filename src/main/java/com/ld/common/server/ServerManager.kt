package com.ld.common.server

import app.area.AreaInfo
import app.log.ServiceLocator
import com.ld.comm.api.DeviceApi
import com.ld.comm.api.GameApi
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.IApiProvider
import com.ld.comm.api.IProxyApi
import com.ld.comm.api.IReportApi
import com.ld.comm.api.LdShopApi
import com.ld.comm.api.PolyApi
import com.ld.comm.api.WalletApi
import com.ld.common.bean.DeviceTypeTabBean

/**
 * 功能：各模块获取server的统一入口
 *
 * The servers themselves live in [ServiceLocator]; every getter here looks them up there, so a
 * server must be registered before the first call or the lookup throws. The object also acts as the
 * [IApiProvider] of the app, forwarding to the registered provider.
 */
object ServerManager : IApiProvider {

    private const val DEFAULT_TAG = "ldap"
    private const val PAY_TAG = "pay"

    /*----------------------------- singleton -----------------------------*/

    @JvmStatic
    fun getInstance(): ServerManager = this

    @JvmStatic
    fun instance(): ServerManager = this

    @get:JvmName("instanceRef")
    val instance: ServerManager
        get() = this

    val singleton: ServerManager
        get() = this

    val instant: ServerManager
        get() = this

    val current: ServerManager
        get() = this

    /*----------------------------- server lookup -----------------------------*/

    /**
     * Registering a class again replaces the earlier server.
     */
    @JvmStatic
    fun registerServer(interfaceClazz: Class<*>, server: Any) {
        ServiceLocator.registerServer(interfaceClazz, server)
    }

    /**
     * Throws a RuntimeException when nothing is registered for the class.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(interfaceClazz: Class<T>): T {
        return ServiceLocator.getService(interfaceClazz) as T
    }

    inline fun <reified T> getService(): T = getService(T::class.java)

    @JvmStatic
    fun <T> getServer(interfaceClazz: Class<T>): T = getService(interfaceClazz)

    @JvmStatic
    fun <T> obtainServer(interfaceClazz: Class<T>): T = getService(interfaceClazz)

    /*----------------------------- api -----------------------------*/

    @JvmStatic
    fun getApiProvider(): IApiProvider = getService(IApiProvider::class.java)

    @JvmStatic
    fun getServer(): IApiProvider = getApiProvider()

    @JvmStatic
    fun getApi(): IApiProvider = getApiProvider()

    @JvmStatic
    fun getApiService(): IApiProvider = getApiProvider()

    @JvmStatic
    fun getApiFactory(): IApiProvider = getApiProvider()

    @JvmStatic
    fun apiService(): IApiProvider = getApiProvider()

    @JvmStatic
    fun provider(): IApiProvider = getApiProvider()

    @JvmStatic
    fun obtainHttpServer(): IApiProvider = getApiProvider()

    override fun obtainGameApi(): GameApi = getApiProvider().obtainGameApi()

    override fun obtainGlobalApi(): GlobalApi = getApiProvider().obtainGlobalApi()

    override fun obtainDeviceApi(): DeviceApi = getApiProvider().obtainDeviceApi()

    override fun obtainProxyApi(): IProxyApi = getApiProvider().obtainProxyApi()

    override fun obtainWalletApi(): WalletApi = getApiProvider().obtainWalletApi()

    override fun obtainPolyAPi(): PolyApi = getApiProvider().obtainPolyAPi()

    override fun obtainLDShopApi(): LdShopApi = getApiProvider().obtainLDShopApi()

    override fun obtainReportApi(): IReportApi = getApiProvider().obtainReportApi()

    /**
     * The device api also serves the card type (device info) configuration.
     */
    fun obtainDeviceInfo(): DeviceApi = obtainDeviceApi()

    /**
     * Base address of the poly (account) server.
     */
    val polyUrl: String
        get() = getService(IApiServer::class.java).getPolyUrl()

    /**
     * Uid of the signed-in user, read from the login server at call time.
     */
    val uid: String
        get() = getService(ILoginServer::class.java).getUid()

    /*----------------------------- strategy -----------------------------*/

    @JvmStatic
    fun getStrategy(): IStrategyCompatServer = getService(IStrategyCompatServer::class.java)

    @get:JvmName("strategyRef")
    val strategy: IStrategyCompatServer
        get() = getStrategy()

    @JvmStatic
    fun getStrategyServer(): IStrategyCompatServer = getStrategy()

    @JvmStatic
    fun getServerConfig(): IStrategyCompatServer = getStrategy()

    @JvmStatic
    fun getServerMapping(): IStrategyCompatServer = getStrategy()

    @JvmStatic
    fun getCardServer(): IStrategyCompatServer = getStrategy()

    @JvmStatic
    fun getCardTypeService(): IStrategyCompatServer = getStrategy()

    @JvmStatic
    fun commonServer(): IStrategyCompatServer = getStrategy()

    /**
     * 根据传入的卡类型，返回包含该卡类型的区域list
     */
    fun getAreaList(cardType: Int, osTypeTabBean: DeviceTypeTabBean): Pair<AreaInfo, MutableList<AreaInfo>> {
        return getStrategy().getAreaList(cardType, osTypeTabBean)
    }

    /*----------------------------- config -----------------------------*/

    @JvmStatic
    fun getConfig(): IConfigServer = getService(IConfigServer::class.java)

    val configServer: IConfigServer
        get() = getConfig()

    @JvmStatic
    fun getContactService(): IConfigServer = getConfig()

    /*----------------------------- ad -----------------------------*/

    @JvmStatic
    fun getAdBusinessServer(): IAdBusinessServer = getService(IAdBusinessServer::class.java)

    @get:JvmName("adBusinessServerRef")
    val adBusinessServer: IAdBusinessServer
        get() = getAdBusinessServer()

    /**
     * The evaluate (rating) dialog is shown by the ad business server.
     */
    @JvmStatic
    fun getEvaluateServer(): IAdBusinessServer = getAdBusinessServer()

    @JvmStatic
    fun getAppServer(): IAdBusinessServer = getAdBusinessServer()

    /*----------------------------- pay / assets -----------------------------*/

    @JvmStatic
    fun getPayServer(): ILDPayServer = getService(ILDPayServer::class.java)

    /**
     * The account balance is kept by the pay server.
     */
    @JvmStatic
    fun getAccountManager(): ILDPayServer = getPayServer()

    @JvmStatic
    fun getWalletManager(): IAssetManager = getService(IAssetManager::class.java)

    /**
     * 刷新当前用户可用的卡类型列表
     */
    fun updateEnableCardTypeList() {
        getWalletManager().updateEnableCardTypeList()
    }

    @JvmStatic
    fun trackS2SServer(): ITrackS2SServer = getService(ITrackS2SServer::class.java)

    @JvmStatic
    fun getOrderReporter(): ITrackS2SServer = trackS2SServer()

    @JvmStatic
    fun orderTracker(): ITrackS2SServer = trackS2SServer()

    /*----------------------------- event -----------------------------*/

    @JvmStatic
    fun eventBus(): IEventServer = getService(IEventServer::class.java)

    /*----------------------------- log -----------------------------*/

    private fun logServer(): ILogServer = getService(ILogServer::class.java)

    private fun tagOrDefault(tag: String?): String = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag

    private fun business(tag: String?, msg: String) {
        logServer().business(tagOrDefault(tag), msg)
    }

    private fun debugLevel(tag: String?, msg: String) {
        logServer().debugLog(tagOrDefault(tag), msg)
    }

    private fun warnLevel(tag: String?, msg: String, e: Throwable? = null) {
        logServer().warn(tagOrDefault(tag), msg, e)
    }

    private fun errorLevel(tag: String?, msg: String, e: Throwable? = null) {
        logServer().error(tagOrDefault(tag), msg, e)
    }

    // business level

    @JvmStatic
    fun log(message: String) = business(null, message)

    /**
     * An empty or null tag falls back to the default tag.
     */
    @JvmStatic
    fun log(tag: String? = null, msg: String) = business(tag, msg)

    @JvmStatic
    fun logWithTag(tag: String? = null, msg: String) = business(tag, msg)

    @JvmStatic
    fun logInfo(msg: String) = business(null, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: String) = business(tag, msg)

    @JvmStatic
    fun info(msg: String) = business(null, msg)

    @JvmStatic
    fun logMessage(msg: String) = business(null, msg)

    @JvmStatic
    fun logMessage(tag: String? = null, message: String) = business(tag, message)

    @JvmStatic
    fun logDefault(message: String) = business(null, message)

    @JvmStatic
    fun logTag(tag: String, msg: String) = business(tag, msg)

    @JvmStatic
    fun logTagged(tag: String, msg: String) = business(tag, msg)

    @JvmStatic
    fun logEvent(tag: String, msg: String) = business(tag, msg)

    /**
     * Logs the message as it is, without formatting any payload to json.
     */
    @JvmStatic
    fun logNoJson(msg: String) = business(null, msg)

    @JvmStatic
    fun writeInfoLog(msg: String) = business(null, msg)

    @JvmStatic
    fun payLog(msg: String) = business(PAY_TAG, msg)

    // debug level

    @JvmStatic
    fun logDebug(msg: String) = debugLevel(null, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: String) = debugLevel(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String) = debugLevel(tag, msg)

    @JvmStatic
    fun debugLog(tag: String?, msg: String) = debugLevel(tag, msg)

    @JvmStatic
    fun d(msg: String) = debugLevel(null, msg)

    @JvmStatic
    fun logVerbose(msg: String) = debugLevel(null, msg)

    /**
     * Debug-level print; unlike [log] it is not written as a business record.
     */
    @JvmStatic
    fun printLog(msg: String) = debugLevel(null, msg)

    // warn level

    @JvmStatic
    fun warn(msg: String) = warnLevel(null, msg)

    @JvmStatic
    fun logWarn(msg: String) = warnLevel(null, msg)

    @JvmStatic
    fun logWarning(msg: String) = warnLevel(null, msg)

    @JvmStatic
    fun writeWarnLog(msg: String) = warnLevel(null, msg)

    // error level

    /**
     * A null message is logged as an empty string.
     */
    @JvmStatic
    fun logError(message: String?) = errorLevel(null, message ?: "")

    @JvmStatic
    fun logError(tag: String?, msg: String) = errorLevel(tag, msg)

    @JvmStatic
    fun logError(msg: String, e: Throwable?) = errorLevel(null, msg, e)

    @JvmStatic
    fun error(msg: String) = errorLevel(null, msg)

    @JvmStatic
    fun loge(msg: String) = errorLevel(null, msg)

    @JvmStatic
    fun reportError(msg: String) = errorLevel(null, msg)

    /**
     * Static entry points for Java callers that address the log helpers through
     * `ServerManager.Companion`.
     */
    object Companion {
        @JvmStatic
        fun log(msg: String) = ServerManager.log(msg)

        @JvmStatic
        fun logInfo(tag: String?, msg: String) = ServerManager.logInfo(tag, msg)

        @JvmStatic
        fun logDebug(msg: String) = ServerManager.logDebug(msg)

        @JvmStatic
        fun logWithTag(tag: String?, msg: String) = ServerManager.logWithTag(tag, msg)

        @JvmStatic
        fun payLog(msg: String) = ServerManager.payLog(msg)
    }
}
