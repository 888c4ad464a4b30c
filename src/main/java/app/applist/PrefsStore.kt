package app.applist

import android.content.Context
import android.content.SharedPreferences
import app.virtual.VirtualCore
import locator.ServiceLocator
import me.kang.vm.interfaces.HostContextProvider

/**
 * The virtual app list's own preferences; holds the alias the user gave each installed app,
 * keyed "<package>_<userId>".
 */
class PrefsStore private constructor(val prefs: SharedPreferences) {
    companion object {
        @Volatile
        private var instance: PrefsStore? = null

        @JvmStatic
        fun get(): PrefsStore = instance ?: synchronized(PrefsStore::class.java) {
            instance ?: PrefsStore(
                (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requireContext()
                    .getSharedPreferences("virtual_app_list", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
