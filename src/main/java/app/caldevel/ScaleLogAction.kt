/*
 * Ends a scale drag session and normalizes the window's scale against the view's laid-out width.
 * invoke takes the name of whatever fired it. It marks the session ended, clears the controller's
 * pending scale log, timeout and window tasks, and detaches the pre-draw listener held in the
 * shared reference. It then applies the ratio of requested width to view width and logs both
 * widths with the trigger and sequence number.
 */
package app.caldevel

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import app.log.ServiceLocator
import kotlin.jvm.internal.Ref

class ScaleLogAction : Function1<String, Unit> {

    val state: FloatingWindowController.DragSession
    val controller: FloatingWindowController
    val window: Window
    val view: View
    val seq: Int
    val listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>

    constructor(
        state: FloatingWindowController.DragSession,
        controller: FloatingWindowController,
        window: Window,
        view: View,
        seq: Int,
        listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>
    ) :

    super() {
        this.state = state
        this.controller = controller
        this.window = window
        this.view = view
        this.seq = seq
        this.listener = listener
    }

    override fun invoke(trigger: String) {
        // The reference is read when invoke runs, so a listener stored in it after construction is
        // still removed.
        val listener: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?> = this.listener
        this.state.ended = true
        this.controller.pendingScaleLog = null
        val timeoutTask = this.controller.timeoutTask
        val view: View = this.view
        // The timeout callback is removed from the view before the field is cleared, so a posted
        // timeout cannot run after this.
        if (timeoutTask != null) view.removeCallbacks(timeoutTask)
        this.controller.timeoutTask = null
        this.controller.pendingWindowTask = null
        // 移除监听失败时忽略
        try {
            val observer: ViewTreeObserver.OnPreDrawListener? = listener.element
            if (observer != null) {
                view.viewTreeObserver.removeOnPreDrawListener(observer)
            }
        } catch (e: Throwable) {
        }
        val w: Window = this.window
        val requestW: Int = w.attributes.width
        // Example: a requested width of 540 on a 720-pixel view applies a scale of 0.75. Flooring
        // the view width at 1 avoids dividing by zero before layout.
        val decorW: Int = view.width.coerceAtLeast(1)
        this.controller.applyScale(
            w,
            requestW.toFloat() / decorW,
            null
        )
        ServiceLocator.logBusinessWithTag(
            "SyncFloatingWindow",
            "scaleNormalized decorWidth="
                + decorW
                + " requestWidth="
                + requestW
                + " trigger="
                + trigger
                + " seq="
                + this.seq
        )
    }
}
