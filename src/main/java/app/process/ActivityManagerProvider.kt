/*
 * Supplies the system ActivityManager from the host's second context as a no-argument function.
 * The provider must be a VirtualCore or the cast throws. If the service is not an ActivityManager,
 * the result is null.
 */
package app.process

import android.app.ActivityManager
import android.content.Context
import me.kang.vm.interfaces.HostContextProvider
import app.virtual.VirtualCore
import locator.ServiceLocator

object ActivityManagerProvider : Function0<ActivityManager?> {
    @JvmStatic
    val instance = ActivityManagerProvider

    override fun invoke(): ActivityManager? {
        val service = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.getSystemService(Context.ACTIVITY_SERVICE)
        return if (service is ActivityManager) service else null
    }
}
