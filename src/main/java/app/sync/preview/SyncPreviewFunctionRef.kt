/*
 * Acts as a Kotlin function reference whose invoke dispatches on a mode fixed by the constructor
 * used. The one-argument constructor builds a reference to finishSession on a controller with mode
 * 0; the six-argument constructor passes its values straight to FunctionReferenceImpl and always
 * sets mode 1. In mode 1 the receiver is cast to SyncMasterPreviewDialog, whose
 * cachedStatusBarHeight field carries a stored inset from one call to the next.
 */
package app.sync.preview

import android.os.Build
import android.view.WindowManager
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import app.screen.StatusBarUtil
import kotlin.jvm.internal.FunctionReferenceImpl

// Mode 0 calls finishSession on the controller; any other mode returns the dialog's status bar height.
class SyncPreviewFunctionRef : FunctionReferenceImpl, () -> Any? {
    val mode: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        mode = 1
    }

    constructor(controller: Any?) : super(
        0, controller, SyncOperationPreviewEventController::class.java, "finishSession", "finishSession()V", 0
    ) {
        mode = 0
    }

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                (receiver as SyncOperationPreviewEventController).finishSession()
                return Unit
            }
            else -> {
                val dialog = receiver as SyncMasterPreviewDialog
                // Below API 30 the height comes from StatusBarUtil each time and the cache is not
                // read, since currentWindowMetrics needs API 30.
                if (Build.VERSION.SDK_INT < 30) {
                    return StatusBarUtil.getStatusBarHeight(dialog.requireContext())
                }

                val cachedHeight = dialog.cachedStatusBarHeight
                // A negative cached value means nothing is stored yet; a stored 96 with a 24
                // offset gives 72.
                val validHeight = if (cachedHeight < 0) null else (cachedHeight - dialog.topOffset()).coerceAtLeast(0)
                return validHeight ?: run {
                    // Without a context or a window manager the height falls back to
                    // StatusBarUtil, as on older API levels.
                    val context = dialog.context
                        ?: return StatusBarUtil.getStatusBarHeight(dialog.requireContext())
                    val windowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager?
                        ?: return StatusBarUtil.getStatusBarHeight(dialog.requireContext())
                    val windowInsets = windowManager.currentWindowMetrics.windowInsets
                    val statusBarInset = androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null).getInsets(1).top
                    // The dialog's top offset is taken off the status bar inset, floored at 0,
                    // e.g. a 96 inset and 120 offset gives 0.
                    // Only the computed inset is cached; the fallback heights are not.
                    dialog.cachedStatusBarHeight = statusBarInset
                    (statusBarInset - dialog.topOffset()).coerceAtLeast(0)
                }
            }
        }
    }
}
