/*
 * Intercepts a hooked call and answers it with the activity manager's flag for the package named
 * in the first argument, looked up for an optional user id.
 */
package app.proxy

import android.os.RemoteException
import hook.MethodHook
import app.inject.ServiceHelper
import app.process.ActivityManagerProxy2
import java.lang.reflect.Method

class PackageQueryProxy(name: String?) : MethodHook(name) {
    override fun call(proxy: Any?, method: Method?, args: Array<Any?>): Any? {
        var userId = 0
        // Without a second argument the lookup uses user id 0.
        if (args.size > 1) {
            userId = args[1] as Int
        }
        val packageName = args[0] as String
        return try {
            ActivityManagerProxy2.instance.activityManager.getPackageFlag(packageName, userId)
        } catch (e: RemoteException) {
            throw ServiceHelper.rethrow(e)
        }
    }
}
