/*
 * Rewrites the caller identity carried in the first argument of an intercepted provider call so
 * that it names the host app instead of the guest. A plain package-name string is swapped for the
 * host's package name, but only when AppManagerHelper.getPackageState reports true for it. On
 * Android 12 and later, an AttributionSource argument has the uid and packageName inside its state
 * object overwritten. The argument array is edited in place and nothing is returned, so the new
 * values only take effect through whoever holds that array.
 */
package app.hook.provider

import android.content.AttributionSource
import app.ipc.AppManagerHelper
import app.packer.DexUtils
import app.virtual.Logger2
import app.virtual.VirtualCore
import boxenv.XReflect
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import mirror.android.content.AttributionSourceS
import services.ServiceLocator
import java.lang.reflect.Method

/**
 * Open so that provider-specific hooks such as MediaProviderHook can extend it while keeping this
 * argument rewrite.
 */
open class ExternalProviderHook(base: Any) : ProviderHookBase(base) {
    // Replaces the calling package or attribution source in the first argument with the host's.
    final override fun invoke(method: Method,vararg args: Any?) {
        (ServiceLocator.get(LogService::class.java) as Logger2).logWarn("ProviderHook", "ExternalProvider hook call. method:" + method.name)
        if (args != null && args.isNotEmpty()) {
            var firstArg = args[0]
            if (firstArg is String) {
                var packageName = firstArg as String
                (ServiceLocator.get(LogService::class.java) as Logger2).logWarn("ProviderHook", "processArg package:$packageName")
                // A string whose package state is false is left unchanged and the method falls
                // through to the end.
                if (AppManagerHelper.getPackageState(packageName)) {
                    packageName = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
                    (args as Array<Any?>)[0] = packageName
                    return
                }
            } else if (DexUtils.isAndroid12() && args[0] is AttributionSource) {
                (ServiceLocator.get(LogService::class.java) as Logger2).logWarn("ProviderHook", "processArg first arg is AttributionSource")
                val source = args[0] as AttributionSource
                // AttributionSource keeps its fields in an inner state object, so this object is
                // read through the mirror field and then changed by reflection.
                val attributionSourceState = AttributionSourceS.mAttributionSourceState[source]
                val reflect = XReflect.on(attributionSourceState)
                // Both uid and packageName are set, so the source consistently names the host
                // process.
                reflect.set<Any>("uid", (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).uid)
                val packageName = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
                reflect.set<Any>("packageName", packageName)
            }
        }
    }
}
