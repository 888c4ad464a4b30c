/*
 * Lifecycle observer that shows an order check popup when the activity comes back after a pause.
 * onPause sets a shared flag that onResume clears atomically, so the check runs at most once per
 * pause and resume. It then needs orderType to parse as an integer and not yet be in the consumed
 * map, and it marks the type consumed before showing the popup. orderType starts null, and while
 * it is null or empty a resume does nothing. A lazily built loading popup is dismissed in
 * onDestroy if it is still open.
 */
package com.ld.pay.delegate

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.pay.ui.pop.PopOrderCheck
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.util.concurrent.atomic.AtomicBoolean
import app.log.ServiceLocator
import ui.action.ActionDispatcher
import app.wallet3.WalletViewModel2

class OrderCheckHandle(val component: ComponentActivity, val viewModel: WalletViewModel2) :
    DefaultLifecycleObserver {
    /**
     * Starts false, so the first resume after creation, which has no pause before it, shows
     * nothing.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Entries are only ever added, so each order type can show the popup at most once while this
     * handler lives.
     */
    private val consumedOrders = hashMapOf<String, Boolean>()
    var orderType: String? = null
    /**
     * Built on first access with no locking; onDestroy reads value, so the popup is built there
     * even if it was never shown.
     */
    val loadingPopup: Lazy<LoadingPopupView> = lazy(LazyThreadSafetyMode.NONE) { XPopup.Builder(component).asLoading() }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
    }

    // After coming back from a pause, shows the order check popup once per numeric order type.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Example: pause then resume runs the check once, and a second resume with no pause in
        // between skips it.
        if (paused.compareAndSet(true, false)) {
            val type = orderType
            if (!type.isNullOrEmpty()) {
                // A type like "abc" is logged and skipped, while "12" passes.
                if (type.toIntOrNull() == null) {
                    ServiceLocator.logBusinessLdap("app-outside>> $type type not match")
                    return
                }
                if (consumedOrders[type] == true) {
                    ServiceLocator.logBusinessLdap("app-outside>>$type is consumed, ignore")
                    return
                }
                // Marked before the popup is shown, so later resumes with this type are ignored
                // whatever the check's outcome.
                consumedOrders[type] = true
                ServiceLocator.logBusinessLdap("app-outside>> show pop")
                // The check shows the loading popup and queries the order status (ActionDispatcher
                // action 4); the popup is closed by the result consumers.
                val actionDispatcher = ActionDispatcher(this, 4)
                PopOrderCheck.show(component, { actionDispatcher() }, null)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused.set(true)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Dismiss only when the popup is still showing.
        if (!loadingPopup.value.isDismiss) {
            loadingPopup.value.dismiss()
        }
    }
}
