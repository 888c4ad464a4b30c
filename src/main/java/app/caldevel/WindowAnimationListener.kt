/*
 * Animates a window between two states, one frame per animator update. Each update linearly
 * interpolates the window's x, y, width, height and alpha between the start and end values and
 * writes them back with setAttributes. The view's pivot and uniform scale move between their own
 * start and end values. Progress 0 gives the start values and progress 1 gives the end values.
 */
package app.caldevel

import android.animation.ValueAnimator
import android.view.View
import android.view.Window
import android.view.WindowManager

class WindowAnimationListener : ValueAnimator.AnimatorUpdateListener {

    val window: Window
    val controller: FloatingWindowController
    val startFrame: WindowFrame
    val endFrame: WindowFrame
    val endAlpha: Float
    val startAlpha: Float
    val view: View
    val startPivotX: Float
    val endPivotX: Float
    val startPivotY: Float
    val endPivotY: Float
    val startScale: Float
    val endScale: Float

    constructor(
        window: Window,
        controller: FloatingWindowController,
        startFrame: WindowFrame,
        endFrame: WindowFrame,
        endAlpha: Float,
        startAlpha: Float,
        view: View,
        startPivotX: Float,
        endPivotX: Float,
        startPivotY: Float,
        endPivotY: Float,
        startScale: Float,
        endScale: Float
    ) :

    super() {
        this.window = window
        this.controller = controller
        this.startFrame = startFrame
        this.endFrame = endFrame
        this.endAlpha = endAlpha
        this.startAlpha = startAlpha
        this.view = view
        this.startPivotX = startPivotX
        this.endPivotX = endPivotX
        this.startPivotY = startPivotY
        this.endPivotY = endPivotY
        this.startScale = startScale
        this.endScale = endScale
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires the animator to produce Float values; any other value type throws
        // here.
        val progress: Float = animation.getAnimatedValue() as Float
        val window: Window = this.window
        val attrs: WindowManager.LayoutParams = window.getAttributes()
        // Example: x going from 100 to 300 at progress 0.25 gives 100 + 50 = 150. The product is
        // truncated toward zero, so in-between positions can be off by under a pixel.
        val x: Int = startFrame.x + ((endFrame.x - startFrame.x) * progress).toInt()
        val y: Int = startFrame.y + ((endFrame.y - startFrame.y) * progress).toInt()
        val width: Int = startFrame.width + ((endFrame.width - startFrame.width) * progress).toInt()
        val height: Int = startFrame.height + ((endFrame.height - startFrame.height) * progress).toInt()
        attrs.x = x
        attrs.y = y
        attrs.width = width
        attrs.height = height
        attrs.alpha = ((endAlpha - startAlpha) * progress) + startAlpha
        view.setPivotX(((endPivotX - startPivotX) * progress) + startPivotX)
        view.setPivotY(((endPivotY - startPivotY) * progress) + startPivotY)
        view.setScaleX(((endScale - startScale) * progress) + startScale)
        // Y copies the X scale just set, so the view always stays uniformly scaled.
        view.setScaleY(view.getScaleX())
        // All fields go on one attrs object and are applied in a single setAttributes call per
        // update.
        window.setAttributes(attrs)
    }
}
