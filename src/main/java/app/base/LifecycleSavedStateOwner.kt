/*
 * Gives a plain object its own Lifecycle and SavedStateRegistry, so lifecycle-aware components can
 * attach to something other than an activity or fragment. The LifecycleRegistry and
 * SavedStateRegistryController are created together on first use, under the object's lock, with
 * the lifecycle starting at INITIALIZED. After that, the caller moves the lifecycle forward by
 * hand through dispatchLifecycleEvent.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.SavedStateRegistryController as RegistryController

class LifecycleSavedStateOwner : SavedStateRegistryOwner {
    @JvmField
    var lifecycleRegistry: LifecycleRegistry? = null

    @JvmField
    var savedStateController: RegistryController? = null

    @Synchronized
    fun initLifecycleAndSavedState() {
        // Only lifecycleRegistry is checked, but both fields are assigned in the same block. Both
        // are public @JvmField vars, so outside code can still replace or null them, and the
        // getters below check for that.
        if (lifecycleRegistry == null) {
            val mLifecycleRegistry = LifecycleRegistry(this)
            mLifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
            lifecycleRegistry = mLifecycleRegistry
            savedStateController = RegistryController.create(this)
        }
    }

    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        initLifecycleAndSavedState()
        // LifecycleRegistry requires handleLifecycleEvent to be called on the main thread; unlike
        // the getters, this call is not synchronized.
        lifecycleRegistry?.handleLifecycleEvent(event)
    }

    override fun getLifecycle(): Lifecycle =
        synchronized(this) {
            initLifecycleAndSavedState()
            // This throws only if lifecycleRegistry was set back to null from outside between
            // initialisation and this read.
            lifecycleRegistry ?: throw IllegalArgumentException("LifecycleRegistry not initialized")
        }

    override fun getSavedStateRegistry(): SavedStateRegistry =
        synchronized(this) {
            initLifecycleAndSavedState()
            val controller = savedStateController
                ?: throw IllegalArgumentException("SavedStateRegistryController not initialized")
            controller.savedStateRegistry
        }
}
