/*
 * Reactivates the controller's window and a distinct other window, then posts itself again after
 * 250 ms while the shared counter is above zero; pendingRetry holds the posted instance.
 */
package app.caldevel

import kotlin.jvm.internal.Ref

class RetryRunnable(
    val controller: FloatingWindowController,
    val retries: Ref.IntRef,
) : Runnable {
    override fun run() {
        controller.pendingRetry = null
        // Once retryActive is off, the chain ends here without another post.
        if (!controller.retryActive) return

        controller.window?.let { targetWindow ->
            controller.setActive(targetWindow, true)
            val secondWindow = controller.otherWindowProvider()?.takeIf { it !== targetWindow }
            secondWindow?.let { controller.setSecondaryActive(it, true) }
        }

        if (retries.element > 0) {
            retries.element -= 1
            controller.pendingRetry = this
            controller.window?.decorView?.postDelayed(this, 250L)
        }
    }
}
