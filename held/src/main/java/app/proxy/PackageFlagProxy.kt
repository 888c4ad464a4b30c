/*
 * Intercepts a hooked call and passes its package name, boolean flag and optional user id to the
 * activity manager's setPackageFlag, answering the caller with 0 in place of the intercepted
 * method's result.
 */
package app.proxy

import android.os.RemoteException
import hook.MethodHook
import app.inject.ServiceHelper
import app.process.ActivityManagerProxy2
import java.lang.reflect.Method

class PackageFlagProxy(name: String?) : MethodHook(name) {
    override fun call(proxy: Any?, method: Method?, args: Array<Any?>): Any? {
        var userId = 0
        // The user id stays 0 unless a third argument is present.
        if (args.size > 2) {
            userId = args[2] as Int
        }
        val packageName = args[0] as String
        val allowState = args[1] as Boolean
        try {
            ActivityManagerProxy2.instance.activityManager.setPackageFlag(packageName, allowState, userId)
        } catch (e: RemoteException) {
            throw ServiceHelper.rethrow(e)
        }
        return 0
    }
}
