package me.kang.virtual.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.virtual.VirtualCore

/**
 * Drops a lifecycle owner's entry from the engine core's service cache when the owner is
 * destroyed (the VirtualCore counterpart of [VMServiceImplLifecycleObserver]).
 */
class VMServiceLifecycleObserver(private val core: VirtualCore) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        synchronized(core.serviceCache) {
            core.serviceCache.remove(owner)
        }
    }
}
