package locator

import java.util.concurrent.ConcurrentHashMap

/**
 * 虚拟引擎内部的服务表：接口 class -> 实现。
 *
 * The entries are registered once in VirtualBoxCore.doAttachBaseContext, before anything looks
 * them up; a later register for the same class replaces the earlier one.
 */
object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /**
     * 注册服务实现
     */
    @JvmStatic
    fun register(clazz: Class<*>, service: Any) {
        services[clazz] = service
    }

    /**
     * 取已注册的服务；未注册时抛 IllegalStateException
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T {
        val service = services[clazz] ?: throw IllegalStateException("${clazz.name} is not registered")
        return service as T
    }
}
