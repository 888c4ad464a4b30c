/*
 * Moves each view vertically by its own offset scaled by the animator's value. For example, at 0.5
 * a view with offset 40 sits at 20.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.view.View

class TranslateAnimatorListener(
    val views: List<View>,
    val offsets: FloatArray
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values, and offsets must have at least as many entries
        // as views.
        val progress = animator.animatedValue as Float
        views.forEachIndexed { index, view ->
            view.translationY = offsets[index] * progress
        }
    }
}
