/*
 * Drives several views' translationY from one float animator: each view moves to its entry in
 * translations multiplied by the animated value, so the indexes must line up.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.view.View

/** Updates a list of views' translationY values in lockstep. */
class ViewTranslateUpdater(
    val views: List<View>,
    val translations: FloatArray,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        views.forEachIndexed { i, view ->
            view.translationY = translations[i] * progress
        }
    }
}
