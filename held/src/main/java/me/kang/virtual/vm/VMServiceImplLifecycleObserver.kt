/*
 * Ties an IVMService's per-owner cache to Android lifecycle callbacks. When an owner is destroyed,
 * its entry is removed from serviceCache while holding that cache's lock. On each resume, a
 * refresh task for the owner is launched on the IO dispatcher.
 */
package me.kang.virtual.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.IVMService

class VMServiceImplLifecycleObserver(private val service: IVMService) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        synchronized(service.serviceCache) {
            service.serviceCache.remove(owner)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A new scope is created on every resume and not kept, so the task runs independently of
        // the owner.
        CoroutineScope(Dispatchers.IO).launch {
            app.virtual.LifecycleRefreshTask(owner)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
