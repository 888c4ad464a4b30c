package app.log

import com.ld.comm.api.IApiProvider
import com.ld.common.server.IEventServer
import com.ld.common.server.ILogServer
import com.ld.common.server.ITrackS2SServer
import com.ld.common.server.IStrategyCompatServer

/**
 * 常用 server 与业务日志的快捷入口，全部转到 [ServiceLocator]。
 *
 * The servers can be read both as properties and through the get...() functions.
 */
object AppLog {

    @get:JvmName("eventServer")
    val eventServer: IEventServer
        get() = ServiceLocator.getEventServer()

    @get:JvmName("trackS2SServer")
    val trackS2SServer: ITrackS2SServer
        get() = ServiceLocator.getTrackS2SServer()

    @get:JvmName("apiProvider")
    val apiProvider: IApiProvider
        get() = ServiceLocator.getApiProvider()

    @JvmStatic
    fun getEventServer(): IEventServer = ServiceLocator.getEventServer()

    @JvmStatic
    fun getTrackS2SServer(): ITrackS2SServer = ServiceLocator.getTrackS2SServer()

    @JvmStatic
    fun getApiProvider(): IApiProvider = ServiceLocator.getApiProvider()

    /**
     * 已注册的 server 表（接口 class -> 实现）
     */
    @JvmStatic
    fun getServiceMap(): LinkedHashMap<Class<*>, Any> = ServiceLocator.serviceMap

    /**
     * 业务日志，tag 为 "ldap"
     */
    @JvmStatic
    fun logBusiness(msg: String) {
        ServiceLocator.logBusinessLdap(msg)
    }

    /**
     * 调试日志：tag 在前，msg 为 null 时记为 "null"
     */
    @JvmStatic
    fun d(tag: String, msg: Any?) {
        val logServer = ServiceLocator.getService(ILogServer::class.java) as ILogServer
        logServer.debugLog("ldap", "$tag $msg")
    }

    /** info 日志，默认标签 */
    @JvmStatic
    fun info(msg: String) {
        ServiceLocator.logInfo(msg)
    }

    /** warn 日志 */
    @JvmStatic
    fun warn(msg: String) {
        ServiceLocator.logWarn(msg)
    }

    /** debug 日志 */
    @JvmStatic
    fun debug(msg: String) {
        ServiceLocator.logDebug(msg)
    }

    /** 已注册的 server，见 [ServiceLocator.getService] */
    @JvmStatic
    fun <T> getService(interfaceClazz: Class<T>): T = ServiceLocator.getService(interfaceClazz)

    @JvmStatic
    fun getStrategyServer(): IStrategyCompatServer = ServiceLocator.getStrategyCompatServer()
}
