/*
 * Centered popup that carries its own LifecycleOwner, so observers can be tied to the popup's life
 * rather than the screen's. Each override calls super first and then moves the same registry one
 * step: init gives ON_CREATE, beforeShow ON_START, onShow ON_RESUME, beforeDismiss ON_PAUSE,
 * doAfterDismiss ON_STOP and onDismiss ON_DESTROY.
 */
package com.ld.common.pop

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.core.CenterPopupView

open class CustomCenterLifecyclePopView(context: Context) : CenterPopupView(context) {

    private val customLifecycleHelper = CustomCenterLifecycleOwner()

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
        // ON_CREATE is sent only when the base class reports the popup as created.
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
     * Observers registered on this owner follow the popup's show and dismiss steps, not the
     * hosting screen.
     */
    fun obtainCustomLifecycleOwner(): LifecycleOwner = customLifecycleHelper

    //<editor-fold desc="Inner class">

    /* ──────────────── Other Classes ─────────────────── */
    inner class CustomCenterLifecycleOwner : LifecycleOwner {
        /**
         * Owned by this popup instance; only the overrides above feed it events.
         */
        @JvmField
        val registry: LifecycleRegistry = LifecycleRegistry(this)

        override fun getLifecycle(): Lifecycle {
            return registry
        }
    }

    //</editor-fold>
}
