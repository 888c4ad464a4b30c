// stand-in: the virtual-app engine is not part of this build
package hooks

import boxenv.XRefStaticMethod
import me.kang.virtual.hook.interfaces.InjectHook

/**
 * Hook of the autofill system service in a virtual app process (key 11 of
 * app.inject.InvStubManager): the service binder named [serviceName] would be wrapped through
 * [asInterface] so autofill requests carry the host's identity. Replacing framework service
 * binders is the engine's job, which is not part of this build, so inject leaves the service as
 * it is.
 */
class AutoFillHook(
    private val asInterface: XRefStaticMethod<*>,
    private val serviceName: String
) : InjectHook {
    override fun inject() {}
}
