/*
 * Works out how much bottom inset the preview must leave clear. Below API 30 it always returns 0.
 * A non-negative cachedInset on the dialog is reused. Otherwise the current window metrics are
 * read, and the bottom inset for the types in mask 34 is used only when the display height is at
 * least the window bounds height.
 */
package app.caldevel

import android.content.Context
import android.os.Build
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.core.view.WindowInsetsCompat
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewInsetFunction(private val receiver: SyncMasterPreviewDialog) : Function0<Int> {

    override fun invoke(): Int {
        var inset = 0
        if (Build.VERSION.SDK_INT < 30) {
            return inset
        } else {
            val cachedValue: Int = receiver.cachedInset
            // A negative cached value means nothing has been cached yet.
            val nullable: Int? = if (cachedValue < 0) null else cachedValue
            if (nullable != null) {
                inset = nullable
            } else {
                val context: Context? = receiver.context
                // With no context or no WindowManager the result is 0 and nothing is cached, so
                // the next call tries again.
                if (context != null) {
                    val wm: WindowManager? =
                        context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager?
                    if (wm != null) {
                        val currentWindowMetrics: WindowMetrics = wm.getCurrentWindowMetrics()
                        val bottom: Int = WindowInsetsCompat
                            .toWindowInsetsCompat(currentWindowMetrics.getWindowInsets(), null)
                            .getInsets(34).bottom
                        // A zero bottom inset is not cached, so later calls query the window
                        // metrics again.
                        if (bottom > 0) {
                            val proxyHeight: Int = receiver.resources.displayMetrics.heightPixels
                            // When the display height is smaller than the window bounds height,
                            // the inset stays 0, and that 0 is what gets cached.
                            if (proxyHeight >= currentWindowMetrics.bounds.height()) {
                                inset = bottom
                            }
                            receiver.cachedInset = inset
                        }
                    }
                }
            }
            return inset
        }
    }
}
