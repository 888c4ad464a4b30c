/*
 * Shows a small ball in a PopupWindow that sits half hidden against the left or right side of the
 * window bounds and can be dragged around. The popup's touch interceptor drives it: a down starts
 * a DragSession, moves beyond the touch slop drag the ball inside the bounds at full alpha, and an
 * up either snaps it to the nearer side or, if it never moved, performs a click that reaches
 * onClick. currentX and currentY are the one position shared by show, dragging and snapping, and
 * updatePopup only moves the popup once show has displayed it. dismiss removes the listener and
 * interceptor before closing.
 */
package com.ld.lib_sdk.preview

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import kotlin.math.abs
import kotlin.math.max

@SuppressLint("ClickableViewAccessibility")
class FloatingBallPopupController(
    private val anchor: View,
    private val content: View,
    private val popupWindow: PopupWindow,
    private val windowBounds: () -> PixelSize,
    private val ballSize: Int,
    private val attachedAlpha: Float,
    private val touchSlop: () -> Int,
    private val onClick: () -> Unit,
) {

    /**
     * Holds the raw touch point and popup position from ACTION_DOWN; moved latches true once the
     * slop is passed, so later small moves keep dragging.
     */
    data class DragSession(
        val startRawX: Float,
        val startRawY: Float,
        val startX: Int,
        val startY: Int,
        var moved: Boolean = false,
    )

    /**
     * Clamped to 0..1 so an out-of-range alpha argument never reaches the view.
     */
    private val attachedVisibleAlpha = attachedAlpha.coerceIn(0f, FULL_ALPHA)
    private var currentX = 0
    private var currentY = 0
    private var dragSession: DragSession? = null

    init {
        content.setOnClickListener { onClick() }
        // The interceptor consumes down, move, up and cancel, so the click listener is reached
        // only through performClick in finishDrag.
        popupWindow.setTouchInterceptor { _, event -> onTouch(content, event) }
    }

    fun show(edge: HorizontalEdge, releaseRawY: Float) {
        // releaseRawY is taken as the ball's centre: 500 with ballSize 100 gives a top of 450
        // before clamping.
        setAttachedPosition(edge, windowBounds(), releaseRawY)
        popupWindow.showAtLocation(anchor, Gravity.TOP or Gravity.START, currentX, currentY)
    }

    fun dismiss() {
        dragSession = null
        content.setOnClickListener(null)
        popupWindow.setTouchInterceptor(null)
        popupWindow.dismiss()
    }

    private fun onTouch(target: View, event: MotionEvent): Boolean = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> beginDrag(event)
        MotionEvent.ACTION_MOVE -> updateDrag(event)
        MotionEvent.ACTION_UP -> finishDrag(target, event)
        MotionEvent.ACTION_CANCEL -> cancelDrag()
        else -> false
    }

    private fun beginDrag(event: MotionEvent): Boolean {
        dragSession = DragSession(
            startRawX = event.rawX,
            startRawY = event.rawY,
            startX = currentX,
            startY = currentY,
        )
        return true
    }

    private fun updateDrag(event: MotionEvent): Boolean {
        // A move with no preceding down is not consumed.
        val session = dragSession ?: return false
        updatePosition(event, session)
        return true
    }

    private fun finishDrag(target: View, event: MotionEvent): Boolean {
        val session = dragSession ?: return false
        updatePosition(event, session)
        dragSession = null
        // A release without movement past the touch slop counts as a click.
        if (session.moved) {
            snapToNearestEdge()
        } else {
            target.performClick()
        }
        return true
    }

    /**
     * Ends a drag without a click and snaps from wherever the drag left the ball.
     */
    fun cancelDrag(): Boolean {
        dragSession = null
        snapToNearestEdge()
        return true
    }

    private fun updatePosition(event: MotionEvent, session: DragSession) {
        val deltaX = event.rawX - session.startRawX
        val deltaY = event.rawY - session.startRawY
        // With slop 8, a delta of (5, -6) leaves the ball still, while (9, 0) starts the drag.
        if (!session.moved && maxOf(abs(deltaX), abs(deltaY)) < touchSlop()) return
        session.moved = true
        content.alpha = FULL_ALPHA
        val bounds = windowBounds()
        // The left limit is negative, so while dragging the ball can go as far off screen as its
        // attached position.
        currentX = clamp(
            value = (session.startX + deltaX).toInt(),
            minimum = attachedX(HorizontalEdge.LEFT, bounds),
            maximum = attachedX(HorizontalEdge.RIGHT, bounds),
        )
        currentY = clamp(
            value = (session.startY + deltaY).toInt(),
            minimum = 0,
            maximum = max(0, bounds.height - ballSize),
        )
        updatePopup()
    }

    private fun snapToNearestEdge() {
        val bounds = windowBounds()
        val ballCenter = currentX + ballSize / 2
        // A tie goes left: width 1000, ballSize 100 and currentX 450 give centre 500, so LEFT.
        val edge = if (ballCenter <= bounds.width / 2) {
            HorizontalEdge.LEFT
        } else {
            HorizontalEdge.RIGHT
        }
        setAttachedPosition(edge, bounds)
        updatePopup()
    }

    private fun setAttachedPosition(edge: HorizontalEdge, bounds: PixelSize, centerY: Float? = null) {
        currentX = attachedX(edge, bounds)
        // Without centerY the current Y is kept and only re-clamped to the new bounds.
        val baseY = centerY?.minus(ballSize / 2f) ?: currentY.toFloat()
        currentY = clamp(baseY.toInt(), 0, max(0, bounds.height - ballSize))
        content.alpha = attachedVisibleAlpha
    }

    // Only about half of the ball stays visible when it is attached to an edge.
    private fun attachedX(edge: HorizontalEdge, bounds: PixelSize): Int =
        edgeAttachedX(edge, bounds, ballSize, visibleWidth = (ballSize.coerceAtLeast(1) + 1) / 2)

    private fun updatePopup() {
        if (popupWindow.isShowing) {
            popupWindow.update(currentX, currentY, ballSize, ballSize)
        }
    }

    /**
     * The max keeps the range valid when the bounds are shorter than the ball, where coerceIn
     * would throw.
     */
    private fun clamp(value: Int, minimum: Int, maximum: Int): Int =
        value.coerceIn(minimum, max(minimum, maximum))

    private companion object {
        const val FULL_ALPHA = 1f
    }
}
