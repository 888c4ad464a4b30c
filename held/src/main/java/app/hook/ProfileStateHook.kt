/*
 * Intercepts getProfileConnectionState calls. beforeInvoke acts only when the second argument is
 * an AttributionSource: it logs the call, writes the host package name into that source's inner
 * state object through mirror fields, and returns true; otherwise it returns false. invoke then
 * calls the real method and replaces a SecurityException thrown inside it with a result of 0.
 */
package app.hook

import android.content.AttributionSource
import android.util.Log

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import me.kang.vm.interfaces.LogService

import mirror.android.content.AttributionSourceS
import mirror.android.content.AttributionSourceStateS

import hook.HostContext
import hook.MethodHook

import services.ServiceLocator

class ProfileStateHook : MethodHook("getProfileConnectionState") {
    /**
     * Zero-based position of the AttributionSource in the call's arguments, so it is the second
     * argument.
     */
    val argIndex = 1

    override fun beforeInvoke(
        receiver: Any?,
        method: Method,
        vararg args: Any?
    ): Boolean {
        if (argIndex in args.indices) {
            // A missing or non-AttributionSource argument, including null, makes the hook return
            // false without changing anything.
            val source = args[argIndex] as? AttributionSource ?: return false
            ServiceLocator.get(LogService::class.java).log("BluetoothStub", "hook " + method.name)
            // Report the host package as the caller in the attribution source
            AttributionSourceS.mAttributionSourceState?.get(source)
                ?.let { AttributionSourceStateS.packageName.set(it, HostContext.getHostPackageName()) }
            args.copyOf(args.size)
            return true
        }
        return false
    }

    override fun invoke(
        receiver: Any?,
        method: Method,
        vararg args: Any?
    ): Any {
        try {
            return method.invoke(receiver, *args.copyOf())
        } catch (e: InvocationTargetException) {
            // Reflection wraps the target's exceptions; only a SecurityException cause is handled,
            // and any other cause rethrows the original InvocationTargetException.
            val exception = e.cause?.takeIf { it is SecurityException } ?: throw e
            Log.e("CoreUtils", "ignoreException: getProfileConnectionState permission denied", exception)
            return 0
        }
    }
}
