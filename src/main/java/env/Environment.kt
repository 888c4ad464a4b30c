// stand-in: the virtual-app engine's server side is not part of this build
package env

import android.content.Context
import app.virtual.VirtualCore
import me.kang.vm.interfaces.EnvironmentProvider

/**
 * The engine server's environment, as XBinderProvider reads it. The stand-in server runs in the
 * app's process, on the host engine ([VirtualCore]): it is ready once the engine has attached in
 * this process, it is the process that serves, and its context is the engine's.
 */
class Environment : EnvironmentProvider {
    val initialized: Boolean
        get() = VirtualCore.instance.initialized

    val reflectionBypassed: Boolean
        get() = VirtualCore.instance.reflectionBypassed

    fun isServerProcess(): Boolean = true

    fun getContext2(): Context = VirtualCore.instance.context2
}
