/*
 * When the observed activity is destroyed, this uses reflection on the banner manager obtained for
 * that activity to null one field and to clear the weak reference held in another. Each step
 * succeeds or fails on its own and is logged.
 */
package com.ld.ad.wrapper.mainlayer.cleaner

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ReflectUtils
import com.ld.common.server.ServerManager
import com.ld.mediation.banner.BannerManager
import java.lang.ref.WeakReference

internal class LDSdkLeakCleaner(private val activity: ComponentActivity) : DefaultLifecycleObserver {
    /**
     * The factory is only asked for the manager when onDestroy first reads this, and NONE mode
     * assumes every read happens on one thread.
     */
    private val bannerManager: BannerManager by lazy(LazyThreadSafetyMode.NONE) { BannerManager.factory.obtain(activity) }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Release the references the SDK's banner manager keeps, so the activity is not leaked
        runCatching {
            ReflectUtils.reflect(bannerManager).field("zzb", null)
            ServerManager.logDebug("banner leak clean[zzb] success")
        }.onFailure { ServerManager.logError("ld-sdk banner leak clean[zzb] fail, case:${it.message}") }

        // This has its own runCatching, so a failure on the first field does not skip this one.
        runCatching {
            // This fails, and the failure is logged, if the field is absent or holds null.
            ReflectUtils.reflect(bannerManager).field("zzc").get<WeakReference<*>>().clear()
            ServerManager.logDebug("banner leak clean[zzc] success")
        }.onFailure { ServerManager.logError("ld-sdk banner leak clean[zzc] fail, case:${it.message}") }
    }
}
