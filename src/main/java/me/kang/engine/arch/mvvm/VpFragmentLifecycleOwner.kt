/*
 * Supplies a lifecycle and a saved-state registry. Any public method creates them on first access,
 * and ensureInitialized does this only once, under the instance lock. The owner never advances by
 * itself; callers move it with handleLifecycleEvent or setCurrentState. The saved-state registry
 * is restored empty at creation, so no earlier state is ever brought back.
 */
package me.kang.engine.arch.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

class VpFragmentLifecycleOwner : SavedStateRegistryOwner {
    private var lifecycleRegistry: LifecycleRegistry? = null
    private var savedStateRegistryController: SavedStateRegistryController? = null

    override fun getLifecycle(): Lifecycle = requireLifecycle()

    override fun getSavedStateRegistry(): SavedStateRegistry = requireSavedStateRegistry()

    @Synchronized
    fun requireLifecycle(): Lifecycle {
        ensureInitialized()
        return lifecycleRegistry ?: throw IllegalArgumentException("LifecycleRegistry not initialized")
    }

    @Synchronized
    fun requireSavedStateRegistry(): SavedStateRegistry {
        ensureInitialized()
        return savedStateRegistryController?.savedStateRegistry
            ?: throw IllegalArgumentException("SavedStateRegistryController not initialized")
    }

    fun handleLifecycleEvent(event: Lifecycle.Event) {
        ensureInitialized()
        lifecycleRegistry?.handleLifecycleEvent(event)
    }

    /**
     * Creates the lifecycle registry and saved state controller on first use.
     */
    @Synchronized
    fun ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this).apply {
                currentState = Lifecycle.State.INITIALIZED
            }
            // Restored (with no earlier state) while the lifecycle is still INITIALIZED, as the
            // controller requires, so components can consume and register saved state.
            savedStateRegistryController = SavedStateRegistryController.create(this).apply {
                performRestore(null)
            }
        }
    }

    /**
     * Unlike handleLifecycleEvent, this can jump straight to any state, and LifecycleRegistry
     * dispatches the intermediate events to observers.
     */
    fun setCurrentState(state: Lifecycle.State) {
        ensureInitialized()
        lifecycleRegistry?.currentState = state
    }
}
