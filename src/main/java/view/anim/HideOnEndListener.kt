/*
 * Hides a view by setting it to GONE once its animation ends. The other callbacks do nothing.
 */
package view.anim

import android.animation.Animator
import android.view.View

class HideOnEndListener(@JvmField val view: View) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.setVisibility(View.GONE)
    }

    override fun onAnimationCancel(animation: Animator) {}

}
