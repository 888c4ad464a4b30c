package com.ld.pay.delegate

import app.actions2.RechargeEvent
import app.actions2.RechargeTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ld.pay.ui.WalletActivity
import app.log.ServiceLocator

class PointDelegate(owner: WalletActivity) :
    DefaultLifecycleObserver {
    /**
     * Registers itself in the constructor, so callers must not add this observer to the lifecycle
     * again.
     */
    init {
        owner.lifecycle.addObserver(this)
    }

    /** The last recharge, worked out by the balance observer from two balances. */
    var rechargeAmount: Float = 0F
    /**
     * Starts at -1 so it differs from the 0 start of rechargeAmount before any real value arrives.
     */
    var lastBalance: Float = -1F
    val pointState: MutableLiveData<RechargeEvent> = MutableLiveData(RechargeEvent())
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val tracker = RechargeTracker()
        // Observing with the owner ties the tracker to this lifecycle; the initial empty
        // RechargeEvent is delivered to it once started.
        pointState.observe(owner, tracker)
        ServiceLocator.logWithTag(null, "监听事件, thread: ${Thread.currentThread()}")
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
