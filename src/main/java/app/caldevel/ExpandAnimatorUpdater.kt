/*
 * Moves the floating popup horizontally in step with a 0-to-1 animation, updating the window only
 * while it shows.
 */
package app.caldevel

import android.animation.ValueAnimator

class ExpandAnimatorUpdater(
    val owner: PopupDragController,
    val startPosX: Int,
    val endPosX: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = with(owner) {
        val progress = animation.animatedValue as Float
        // Linear interpolation: from 100 to -20, progress 0.5 gives 100 + (-120 × 0.5) = 40.
        posX = startPosX + ((endPosX - startPosX) * progress).toInt()
        val popup = popupWindow
        if (popup.isShowing) popup.update(posX, posY, size, size)
    }
}
