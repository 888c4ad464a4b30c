/*
 * Rewrites the arguments of intercepted app-ops service calls so they carry the host's package
 * name and, where present, the host uid, then forwards each call by reflection to the same method
 * on the proxied object. Every handler mutates the argument array in place and returns whatever
 * the invoked method returns. Most handlers pass the index of the package-name argument to xoxo, a
 * few write slots directly, and noteProxyOperation edits the AttributionSource state on API 31 and
 * above. Handlers assume a non-null array long enough for the indexes they touch.
 */
package me.kang.virtual.hook.proxies.appops

import android.annotation.TargetApi
import android.os.Build
import app.packer.AppFilter
import app.virtual.VirtualCore
import me.kang.vm.interfaces.HostContextProvider
import mirror.android.content.AttributionSourceS
import mirror.android.content.AttributionSourceStateS
import locator.ServiceLocator
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@TargetApi(value = 19)
object MethodProxies {
    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun extractAsyncOps(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // Slot 0 is replaced with the host package name; a null args fails at the !! with a
        // NullPointerException before anything is forwarded.
        args!![0] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
        return method!!.invoke(proxy, *args)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun noteProxyOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // Below API 31 the call is forwarded untouched, since the AttributionSource fields edited
        // below are only read on 31 and later.
        if (Build.VERSION.SDK_INT < 31)
            return method!!.invoke(proxy, *args!!)
        // args[1] is taken as an AttributionSource; its inner state object is changed in place, so
        // the forwarded call sees the edited package name and uid.
        val attrSource = args!![1]
        val srcState = AttributionSourceS.mAttributionSourceState.get(attrSource)
        val packageName: String = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
        AttributionSourceStateS.packageName[srcState] = packageName
        AttributionSourceStateS.uid[srcState] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).uid
        // Only the first entry of the next chain gets the package name, and its uid is left as it
        // was; a non-array or empty value skips this step.
        val next = AttributionSourceStateS.next[srcState]

        if (next is Array<*> && next.size > 0) {
            AttributionSourceStateS.packageName[next[0]] = packageName
        }

        return method!!.invoke(proxy, *args)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun resetAllModes(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // Slot 0 becomes the integer 0 and slot 1 the host package name before forwarding.
        args!![0] = 0
        args[1] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
        return method!!.invoke(proxy, *args)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun startWatchingAsyncNoted(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        args!![0] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
        return method!!.invoke(proxy, *args)
    }

    // Puts the host package name at [index] and, if the argument before it is a uid, the host uid there.
    @JvmStatic
    fun xoxo(args: Array<Any>?, index: Int) {
        // index must be at least 1 because index - 1 is read; for index 2 the package goes to
        // args[2] and, if args[1] is an Int, the host uid goes to args[1].
        args!![index] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.packageName
        if (args[index - 1] is Int) {
            args[index - 1] = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).uid
        }

    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun checkAudioOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // With index 3, the uid check falls on args[2].
        xoxo(args, 3)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun checkOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        xoxo(args, 2)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun checkPackage(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // args[1] must be a String or the cast throws; when AppFilter.isBlocked is true, 0 is
        // returned and the real method is never invoked.
        if (AppFilter.isBlocked(args!![1] as String)) {
            return 0

        }
        xoxo(args, 1)
        return method!!.invoke(proxy, *args)

    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun finishOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        xoxo(args, 3)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getOpsForPackage(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // With index 1, args[0] is replaced by the host uid only when it holds an Int.
        xoxo(args, 1)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun getPackagesForOps(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // Arguments are forwarded unchanged.
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun isOperationActive(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        xoxo(args, 2)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun noteOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        xoxo(args, 2)
        return method!!.invoke(proxy, *args!!)
    }

    @JvmStatic
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun startOperation(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
        // Uses index 3, like finishOperation, so both calls carry the same package and uid slots.
        xoxo(args, 3)
        return method!!.invoke(proxy, *args!!)
    }
}
