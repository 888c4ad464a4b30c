/*
 * Runs one of two two-argument callbacks, chosen by kind. Kind 0 passes the two arguments to
 * MineFragment.onInstallResult, together with the fragment held in target and the app held in
 * extra. Any other kind resizes the AVPlayerView held in target: the two Ints go to the
 * RectCalculator held in extra, and the returned rect's width and height become the view's layout
 * size.
 */
package app.callbacks

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.library.virtual.LocaleApp
import com.ld.mine.fragment.MineFragment
import com.ld.obdeza.delegate.RectCalculator
import me.kang.virtual.remote.InstallResult

/**
 * Two-argument callbacks; [kind] selects which action runs on [target] with [extra].
 */
class SizeAdjuster(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> return MineFragment.onInstallResult(
                target as MineFragment,
                extra as LocaleApp,
                o as LocaleApp,
                o1 as InstallResult,
            )
            else -> {
                val view: View = target as AVPlayerView
                val calculator = extra as RectCalculator
                val arg1 = o as Int
                val arg2 = o1 as Int
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Only the rect's width and height are used; its position is ignored.
                val rect = calculator.invoke(arg1, arg2) as Rect
                // A zero dimension means the view should fill its parent.
                val width = if (rect.width() == 0) -1 else rect.width()
                // Height follows the same zero rule, with the test written the other way round.
                // For example, a 1080x0 rect gives width 1080 and height -1, which is the value of
                // ViewGroup.LayoutParams.MATCH_PARENT.
                val height = if (rect.height() != 0) rect.height() else -1
                params.width = width
                params.height = height
                // Assigning the params back makes the view request a new layout; changing the
                // params object alone would not.
                view.layoutParams = params
                return Unit
            }
        }
    }
}
