/*
 * Shows an order-check popup after the host has gone to the background and come back. onPause sets
 * paused. The next onResume clears it, builds a ConsumeTransactionLauncher from this observer and
 * the owner's lifecycleScope, shows PopOrderCheck, and removes this observer.
 */
package com.brireria.cloudphonenet.service

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dispatch.ViewFactoryFunction
import com.lxj.xpopup.core.BasePopupView
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.pay.ui.pop.PopOrderCheck
import ads.impl.ConsumeTransactionLauncher
import kotlin.LazyThreadSafetyMode

class ConsumeTransactionObserve(
    val context: Context,
    internal val resultEventKey: String,
    internal val onCheck: suspend () -> ConsumeTranscationBean,
) : DefaultLifecycleObserver {

    /**
     * The check's progress popup (ViewFactoryFunction case 2), created only on first access. NONE
     * skips locking, so it is meant to be touched from the main thread only.
     */
    internal val lazyHandler = lazy(LazyThreadSafetyMode.NONE) {
        // The cast fails at runtime if the factory returns something other than a BasePopupView.
        ViewFactoryFunction(this, 2).invoke() as BasePopupView
    }

    private var paused = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (paused) {
            paused = false
            PopOrderCheck.show(context, ConsumeTransactionLauncher(this, owner.lifecycleScope)) {

            }
            // Removal makes the check fire once; a later pause and resume does nothing unless the
            // observer is added again.
            owner.lifecycle.removeObserver(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
    }
}
