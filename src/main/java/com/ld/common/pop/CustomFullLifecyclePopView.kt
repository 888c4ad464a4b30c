/*
 * Full-screen popup that keeps its own LifecycleOwner, so observers can be bound to the popup
 * instead of the hosting screen. Every override runs super first, then pushes one event into the
 * same registry: init sends ON_CREATE, beforeShow ON_START, onShow ON_RESUME, beforeDismiss
 * ON_PAUSE, doAfterDismiss ON_STOP and onDismiss ON_DESTROY.
 */
package com.ld.common.pop

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.impl.FullScreenPopupView

open class CustomFullLifecyclePopView(context: Context) : FullScreenPopupView(context) {

    private val customLifecycleHelper = CustomFullLifecycleOwner()

    override fun beforeDismiss() {
        super.beforeDismiss()
        customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun beforeShow() {
        super.beforeShow()
        customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun init() {
        super.init()
        // ON_CREATE is only sent once the base class reports the popup as created.
        if (isCreated) {
            customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onShow() {
        super.onShow()
        customLifecycleHelper.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * Observers added to this owner are driven by the popup's own show and dismiss steps.
     */
    fun obtainCustomLifecycleOwner(): LifecycleOwner = customLifecycleHelper

    //<editor-fold desc="Inner class">

    /* ──────────────── Other Classes ─────────────────── */
    inner class CustomFullLifecycleOwner : LifecycleOwner {
        /**
         * Belongs to this popup; it changes state only through the overrides above.
         */
        @JvmField
        val registry: LifecycleRegistry = LifecycleRegistry(this)

        override fun getLifecycle(): Lifecycle {
            return registry
        }
    }

    //</editor-fold>
}
