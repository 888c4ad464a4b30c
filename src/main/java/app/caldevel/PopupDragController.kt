/*
 * Controls a square ball popup that rests half outside a window edge. show places it there and
 * fades it in. Drags move it through dragTo, which PopupTouchListener drives. Release either snaps
 * it to the nearer edge or fades it out, dismisses it and requests expansion. posX and posY are
 * the shared position that the touch listener, the snap animator and ExpandAnimatorUpdater all
 * read and write.
 */
package app.caldevel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import app.listener.MenuClickListener
import app.log.ServiceLocator
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class PopupDragController(
    val anchor: ViewGroup,
    val content: View,
    val popupWindow: PopupWindow,
    val windowBounds: () -> PixelSize,
    val size: Int,
    val touchSlop: () -> Int,
    val onExpandRequested: () -> Unit,
) {
    /**
     * Holds the raw touch point and window position captured at ACTION_DOWN. moved becomes true
     * once the touch slop is passed and stays true.
     */
    data class DragSession(
        val startRawX: Float,
        val startRawY: Float,
        val startX: Int,
        val startY: Int,
        var moved: Boolean = false,
    )

    var posX: Int = 0
    var posY: Int = 0
    /**
     * dragSession is non-null only between ACTION_DOWN and release or cancel.
     */
    var dragSession: DragSession? = null
    /**
     * animator is the running snap animation, if any, so a new touch or snap can cancel it.
     */
    var animator: ValueAnimator? = null
    var dismissed = false

    val restingAlpha = 0.45f.coerceIn(0f, 1f)

    init {
        // Taps reach this listener only through performClick from PopupTouchListener, because the
        // interceptor consumes the raw touches.
        content.setOnClickListener(MenuClickListener(this, 3))
        popupWindow.setTouchInterceptor(PopupTouchListener(this))
    }

    // Half of the ball sticks out beyond the chosen edge
    fun edgeX(edge: Edge, bounds: PixelSize): Int {
        // The offset is half the size rounded up, so size 41 gives 21 and size 0 gives 1. With
        // width 1080 and size 40, the left position is -20 and the right position is 1060.
        val offset = (size.coerceAtLeast(1) + 1) / 2
        return if (edge == Edge.LEFT) -offset else bounds.width - size + offset
    }

    fun dismiss() {
        // The flag makes repeated calls harmless; listeners are detached so no late touch reaches
        // a dismissed popup.
        if (dismissed) return
        dismissed = true
        animator?.cancel()
        animator = null
        dragSession = null
        content.setOnClickListener(null)
        popupWindow.setTouchInterceptor(null)
        popupWindow.dismiss()
    }

    fun hideWithAnimation() {
        val frame = BallFrame(posX, posY, size, size)
        content.animate().cancel()
        content.animate().alpha(0f).setDuration(150L).withEndAction {
            // Once faded out the ball goes away and the preview expands back from its frame.
            ServiceLocator.logDebug("PopupDragController", "expand from $frame")
            // The popup is dismissed before expansion is requested, so the ball is gone when the
            // preview comes back.
            dismiss()
            onExpandRequested()
        }.start()
    }

    fun show(edge: Edge, y: Float) {
        val bounds = windowBounds()
        posX = edgeX(edge, bounds)
        // The ball is centred on y and clamped. For example, y 30 with size 40 gives 10, and
        // values past the bottom become height − size.
        posY = (y - size / 2f).toInt().coerceIn(0, maxOf(0, maxOf(0, bounds.height - size)))
        content.alpha = 0f
        content.animate().alpha(restingAlpha).setDuration(200L).start()
        popupWindow.showAtLocation(anchor, Gravity.START or Gravity.TOP, posX, posY)
    }

    fun snapToEdge() {
        val bounds = windowBounds()
        // The edge is chosen by the ball centre. With width 1080, posX 600 and size 40, the centre
        // is 620, which is past 540, so the ball snaps right.
        val targetX = edgeX(if (size / 2 + posX <= bounds.width / 2) Edge.LEFT else Edge.RIGHT, bounds)
        val startX = posX
        // Cancelling first keeps two animators from writing posX at once.
        animator?.cancel()
        val newAnimator = ValueAnimator.ofFloat(0f, 1f)
        newAnimator.duration = 220L
        newAnimator.interpolator = DecelerateInterpolator()
        newAnimator.addUpdateListener(ExpandAnimatorUpdater(this, startX, targetX))
        newAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator = null
                // Dragging set the alpha to 1, so the end of the snap restores the dimmed resting
                // alpha.
                content.alpha = restingAlpha
            }
        })
        newAnimator.start()
        animator = newAnimator
    }

    fun dragTo(event: MotionEvent, session: DragSession) {
        val dx = event.rawX - session.startRawX
        val dy = event.rawY - session.startRawY
        // Start moving only once the finger has passed the touch slop
        if (session.moved || !(maxOf(abs(dx), abs(dy)) < touchSlop())) {
            session.moved = true
            content.animate().cancel()
            content.alpha = 1f
            val bounds = windowBounds()
            val leftX = edgeX(Edge.LEFT, bounds)
            // x is limited to the span between the left and right edge positions.
            posX = (session.startX + dx).toInt().coerceIn(leftX, maxOf(leftX, edgeX(Edge.RIGHT, bounds)))
            posY = (session.startY + dy).toInt().coerceIn(0, maxOf(0, maxOf(0, bounds.height - size)))
            if (popupWindow.isShowing) {
                popupWindow.update(posX, posY, size, size)
            }
        }
    }

}
