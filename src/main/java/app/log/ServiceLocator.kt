package app.log

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.ld.comm.api.IApiProvider
import com.ld.common.server.IAdBusinessServer
import com.ld.common.server.IApiServer
import com.ld.common.server.IAssetManager
import com.ld.common.server.IConfigServer
import com.ld.common.server.IEventServer
import com.ld.common.server.ILDPayServer
import com.ld.common.server.ILogServer
import com.ld.common.server.ILoginServer
import com.ld.common.server.IMsgServer
import com.ld.common.server.IStrategyCompatServer
import com.ld.common.server.ITrackS2SServer

/**
 * 功能：用于管理所有的server
 */
object ServiceLocator {

    private val mHandler = Handler(Looper.getMainLooper())

    @JvmField
    val serviceMap = LinkedHashMap<Class<*>, Any>()

    @JvmStatic
    fun getEventServer(): IEventServer {
        return getService(IEventServer::class.java) as IEventServer
    }

    @JvmStatic
    fun getAssetManager(): IAssetManager {
        return getService(IAssetManager::class.java) as IAssetManager
    }

    /**
     * This throws a RuntimeException when nothing is registered for the class. The typed getters
     * then cast the result, so an object registered under the wrong interface fails with
     * ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getService(interfaceClazz: Class<T>): T {
        val o = serviceMap[interfaceClazz]
            ?: throw RuntimeException("$interfaceClazz is not register")
        return o as T
    }

    /** Same lookup as [getService]. */
    @JvmStatic
    fun <T> get(interfaceClazz: Class<T>): T = getService(interfaceClazz)

    @JvmStatic
    fun logErrorWithTag(tag: String, msg: String) {
        logError(tag, msg)
    }

    fun logQueue(msg: String) {
        logWithTag("queue", msg)
    }

    /**
     * An empty or null tag falls back to "ldap". The !! below is reached only after that check, so
     * it cannot see a null tag.
     */
    @JvmOverloads
    fun logError(tag: String? = null, msg: String, e: Exception? = null) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        if (TextUtils.isEmpty(tag)) {
            logServer.error("ldap", msg, e)
        } else {
            logServer.error(tag!!, msg, e)
        }
    }

    /**
     * This uses the same fallback as logError: an empty or null tag is logged under "ldap".
     */
    @JvmStatic
    @JvmOverloads
    fun logWithTag(tag: String? = null, msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        if (TextUtils.isEmpty(tag)) {
            logServer.business("ldap", msg)
        } else {
            logServer.business(tag!!, msg)
        }
    }

    /**
     * This behaves the same as logDefaultMessage: both log at business level under the default
     * tag.
     */
    @JvmOverloads
    @JvmStatic
    fun logMessage(msg: String) {
        logWithTag(msg = msg)
    }

    @JvmOverloads
    fun logDefaultMessage(msg: String) {
        logWithTag(msg = msg)
    }

    /**
     * This always logs under "ldap" without checking the tag, unlike logWithTag.
     */
    @JvmStatic
    fun logBusinessLdap(msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.business("ldap", msg)
    }

    /**
     * The tag is passed through unchanged, so an empty tag does not fall back to "ldap" here.
     */
    @JvmStatic
    fun logBusinessWithTag(tag: String, msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.business(tag, msg)
    }

    @JvmStatic
    fun logErrorMessage(msg: String) {
        logError(msg = msg)
    }

    /**
     * This logs under "ldap" at warn level and never carries an exception.
     */
    @JvmStatic
    fun logWarn(msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.warn("ldap", msg, null)
    }

    /** Warn log under [tag]; a null tag logs under "ldap", like [logWarn] without one. */
    @JvmStatic
    fun logWarn(tag: String?, msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.warn(tag ?: "ldap", msg, null)
    }

    @JvmStatic
    fun logDebug(msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.debugLog("ldap", msg)
    }

    /** Debug log under [tag]; a null tag logs under "ldap", like [logDebug] without one. */
    @JvmStatic
    fun logDebug(tag: String?, msg: String) {
        val logServer = getService(ILogServer::class.java) as ILogServer
        logServer.debugLog(tag ?: "ldap", msg)
    }

    fun getLoginServer(): ILoginServer {
        return getService(ILoginServer::class.java) as ILoginServer
    }

    @JvmStatic
    fun getMsgServer(): IMsgServer {
        return getService(IMsgServer::class.java) as IMsgServer
    }

    fun getAdBusinessServer(): IAdBusinessServer {
        return getService(IAdBusinessServer::class.java) as IAdBusinessServer
    }

    /**
     * Registering a class again replaces the earlier server. Every getter depends on registration
     * having happened before the first lookup.
     */
    fun registerServer(interfaceClazz: Class<*>, server: Any) {
        serviceMap[interfaceClazz] = server
    }

    @JvmStatic
    fun getApiProvider(): IApiProvider {
        return getService(IApiProvider::class.java) as IApiProvider
    }

    @JvmStatic
    fun getLdPayServer(): ILDPayServer {
        return getService(ILDPayServer::class.java) as ILDPayServer
    }

    @JvmStatic
    fun getApiServer(): IApiServer {
        return getService(IApiServer::class.java) as IApiServer
    }

    @JvmStatic
    fun getConfigServer(): IConfigServer {
        return getService(IConfigServer::class.java) as IConfigServer
    }

    /** The business settings the server sends with the global data (empty until they arrive). */
    @JvmStatic
    fun getBusinessConfig(): com.ld.comm.api.bean.global.GlobalData =
        getConfigServer().obtainGlobalData() ?: com.ld.comm.api.bean.global.GlobalData()

    @JvmStatic
    fun getTrackS2SServer(): ITrackS2SServer {
        return getService(ITrackS2SServer::class.java) as ITrackS2SServer
    }

    @JvmStatic
    fun getStrategyCompatServer(): IStrategyCompatServer {
        return getService(IStrategyCompatServer::class.java) as IStrategyCompatServer
    }

    // Kotlin callers read the servers as properties as well; the getters keep other JVM names so
    // the get…() functions above stay as they are for Java callers.
    val apiProvider: IApiProvider
        @JvmName("apiProviderProperty") get() = getApiProvider()

    val strategyCompatServer: IStrategyCompatServer
        @JvmName("strategyCompatServerProperty") get() = getStrategyCompatServer()

    val eventServer: IEventServer
        @JvmName("eventServerProperty") get() = getEventServer()

    val eventBus: IEventServer
        @JvmName("eventBusProperty") get() = getEventServer()

    val configServer: IConfigServer
        @JvmName("configServerProperty") get() = getConfigServer()

    val ldPayServer: ILDPayServer
        @JvmName("ldPayServerProperty") get() = getLdPayServer()

    val loginServer: ILoginServer
        @JvmName("loginServerProperty") get() = getLoginServer()

    val adBusinessServer: IAdBusinessServer
        @JvmName("adBusinessServerProperty") get() = getAdBusinessServer()

    val assetManager: IAssetManager
        @JvmName("assetManagerProperty") get() = getAssetManager()

    val trackS2SServer: ITrackS2SServer
        @JvmName("trackS2SServerProperty") get() = getTrackS2SServer()

    /** The web base url, the customer-service entry and the trade e-mail live in the config server. */
    val webConfigServer: IConfigServer
        @JvmName("webConfigServerProperty") get() = getConfigServer()

    val userServer: IConfigServer
        @JvmName("userServerProperty") get() = getConfigServer()

    @JvmStatic
    fun getEventBus(): IEventServer = getEventServer()

    @JvmStatic
    fun strategyServer(): IStrategyCompatServer = getStrategyCompatServer()

    @JvmStatic
    fun webServer(): IConfigServer = getConfigServer()

    @JvmStatic
    fun accountService(): IConfigServer = getConfigServer()

    @JvmStatic
    fun contactServer(): IConfigServer = getConfigServer()

    @JvmStatic
    fun getPayServer(): ILDPayServer = getLdPayServer()

    @JvmStatic
    fun payServer(): ILDPayServer = getLdPayServer()

    /** Business-level log; with one argument it goes under the default tag "ldap". */
    @JvmStatic
    fun log(msg: String) {
        logWithTag(msg = msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String) {
        logWithTag(tag, msg)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        logWithTag(msg = msg)
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String) {
        logWithTag(tag, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        logWithTag(msg = msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String) {
        logWithTag(tag, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        logWithTag(msg = msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String) {
        logWithTag(tag, msg)
    }

    @JvmStatic
    fun logBusiness(msg: String) {
        logBusinessLdap(msg)
    }

    @JvmStatic
    fun logBusiness(tag: String, msg: String) {
        logBusinessWithTag(tag, msg)
    }

    @JvmStatic
    fun logTag(tag: String, msg: String) {
        logBusinessWithTag(tag, msg)
    }

    @JvmStatic
    fun logTag(msg: String) {
        logBusinessLdap(msg)
    }

    @JvmStatic
    fun logTagged(tag: String, msg: String) {
        logBusinessWithTag(tag, msg)
    }

    /** Card-type to OS mapping trace, under its own tag. */
    @JvmStatic
    fun osBusiness(msg: String) {
        logBusinessWithTag("os", msg)
    }

    @JvmStatic
    fun logWarning(msg: String) {
        logWarn(msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        logWarn(msg)
    }

    @JvmStatic
    fun warn(tag: String?, msg: String) {
        val logServer = getService(ILogServer::class.java)
        logServer.warn(if (tag.isNullOrEmpty()) "ldap" else tag, msg, null)
    }

    @JvmStatic
    fun w(msg: String) {
        logWarn(msg)
    }

    @JvmStatic
    fun e(msg: String) {
        logError(msg = msg)
    }

    @JvmStatic
    fun e(tag: String?, msg: String) {
        logError(tag, msg)
    }

    @JvmStatic
    fun logSystemError(msg: String) {
        logError(msg = msg)
    }

    @JvmStatic
    fun logBusinessErr(msg: String) {
        logError(msg = msg)
    }

    @JvmStatic
    fun d(msg: String) {
        logDebug(msg)
    }

    @JvmStatic
    fun d(tag: String?, msg: String) {
        val logServer = getService(ILogServer::class.java)
        logServer.debugLog(if (tag.isNullOrEmpty()) "ldap" else tag, msg)
    }

    /** Debug log whose text is built only when it is written. */
    @JvmStatic
    fun d(msg: () -> String) {
        logDebug(msg())
    }
}
