// stand-in: the virtual-app engine's server side is not part of this build
package ipc

import android.os.IBinder
import app.inject.BinderCache
import app.inject.ServiceFetcherStub
import env.Environment
import env.LoggerImpl
import locator.ServiceLocator
import me.kang.virtual.ipc.IServiceRegistry
import me.kang.vm.interfaces.EnvironmentProvider
import me.kang.vm.interfaces.Logger

/**
 * The engine server's service table, as XBinderProvider fills it: each service goes into
 * [BinderCache], which the provider's fetcher (ServiceFetcherStub) hands out by name. The server's
 * environment and log are registered in [ServiceLocator] when the environment is first asked for,
 * which XBinderProvider.onCreate does before it looks either up.
 */
object ServiceManager {
    private val serverEnvironment: Environment by lazy {
        Environment().also {
            ServiceLocator.register(EnvironmentProvider::class.java, it)
            ServiceLocator.register(Logger::class.java, LoggerImpl())
        }
    }

    @JvmStatic
    fun getEnvironment(): Environment = serverEnvironment

    @JvmStatic
    fun addService(name: String, service: IBinder?) {
        BinderCache.setBinder(name, service)
    }

    /** The fetcher over this process's table: the stand-in server serves in the app's process. */
    @JvmStatic
    fun getServiceFetcher(): IServiceRegistry? = ServiceFetcherStub()
}
