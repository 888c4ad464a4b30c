package com.ld.lib_sdk.preview

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Places the floating preview window of [FloatObdeZaDialog]: the drag handle moves it, the side
 * handles resize it, a window dragged half off a side collapses into the floating ball, and the
 * ball expands it again. The sizes come from [FloatingPreviewContent] and [FloatingWindowGeometry].
 */
class FloatingWindowController(
    private val content: FloatingPreviewContent,
    private val defaultWidthPxForRatio: (Int) -> Int,
    private val screenBounds: () -> PixelSize,
    private val windowMarginPx: Int,
    private val minContentWidthPx: Int,
    private val contentHorizontalInsetPx: Int,
    private val contentBottomInsetPx: Int,
    private val touchSlopPx: () -> Int,
    private val onRequestFloatingBall: (HorizontalEdge, Float) -> Unit,
    private val onWindowExpanded: () -> Unit,
) {
    private class Gesture(val rawX: Float, val rawY: Float, val frame: WindowFrame, var moved: Boolean = false)

    private var window: Window? = null
    private var rotation = 0
    private var contentWidth = 0
    private var frame: WindowFrame? = null
    private var gesture: Gesture? = null
    var isCollapsed = false
        private set

    private fun geometry() = FloatingWindowGeometry(content.geometry(), contentHorizontalInsetPx, contentBottomInsetPx)

    private fun maxContentWidth(): Int {
        val bounds = screenBounds()
        return geometry().maxContentWidth(bounds.width - windowMarginPx * 2, bounds.height - windowMarginPx * 2)
    }

    /** The window floats at the top end, leaves the rest of the screen touchable and dims nothing. */
    fun onWindowReady(window: Window) {
        this.window = window
        window.setGravity(Gravity.TOP or Gravity.START)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (contentWidth == 0) {
            contentWidth = geometry().constrainedWidth(defaultWidthPxForRatio(rotation), minContentWidthPx, maxContentWidth())
        }
        val size = geometry().windowSize(contentWidth)
        val start = frame ?: WindowFrame(screenBounds().width - size.width - windowMarginPx, windowMarginPx, size.width, size.height)
        apply(start.copy(width = size.width, height = size.height))
    }

    /** A rotation maps the width between the two default widths; any change refits the window. */
    fun onScreenGeometryChanged(width: Int, height: Int, rotation: Int) {
        content.updateScreen(width, height, rotation)
        if (rotation != this.rotation && contentWidth > 0) {
            contentWidth = mapContentWidthBetweenDefaults(contentWidth, defaultWidthPxForRatio(this.rotation), defaultWidthPxForRatio(rotation))
        }
        this.rotation = rotation
        resizeTo(contentWidth, false)
    }

    fun onVirtualKeyMeasured() = resizeTo(contentWidth, false)

    fun onDrag(event: MotionEvent): Boolean {
        val current = frame ?: return false
        if (isCollapsed) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> gesture = Gesture(event.rawX, event.rawY, current)
            MotionEvent.ACTION_MOVE -> {
                val g = gesture ?: return false
                val dx = event.rawX - g.rawX
                val dy = event.rawY - g.rawY
                if (!g.moved && abs(dx) < touchSlopPx() && abs(dy) < touchSlopPx()) return true
                g.moved = true
                val bounds = screenBounds()
                val y = (g.frame.y + dy).roundToInt().coerceIn(0, (bounds.height - current.height).coerceAtLeast(0))
                apply(current.copy(x = (g.frame.x + dx).roundToInt(), y = y))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val g = gesture ?: return false
                gesture = null
                if (!g.moved) return true
                val edge = horizontalCollapseEdge(current, screenBounds(), current.width / 2)
                if (edge != null && event.actionMasked == MotionEvent.ACTION_UP) {
                    collapse(edge, event.rawY)
                } else {
                    apply(geometry().clamp(current, screenBounds()))
                }
            }
        }
        return true
    }

    /** A side handle changes the width; the left one keeps the right edge where it was. */
    fun onResize(event: MotionEvent, isLeftEdge: Boolean): Boolean {
        val current = frame ?: return false
        if (isCollapsed) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> gesture = Gesture(event.rawX, event.rawY, current)
            MotionEvent.ACTION_MOVE -> {
                val g = gesture ?: return false
                val dx = (event.rawX - g.rawX).roundToInt()
                val startWidth = geometry().contentWidth(g.frame.width)
                resizeTo(if (isLeftEdge) startWidth - dx else startWidth + dx, isLeftEdge, g.frame.right)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> gesture = null
        }
        return true
    }

    /** Collapses the window into the ball at the end side; false while there is no window yet. */
    fun collapseToSideBar(): Boolean {
        val current = frame ?: return false
        if (!isCollapsed) collapse(HorizontalEdge.RIGHT, current.y + current.height / 2f)
        return true
    }

    fun expandFromFloatingBall() {
        val w = window ?: return
        if (!isCollapsed) return
        isCollapsed = false
        w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        w.decorView.visibility = View.VISIBLE
        frame?.let { apply(geometry().clamp(it, screenBounds())) }
        onWindowExpanded()
    }

    fun onDestroy() {
        window = null
        gesture = null
    }

    private fun collapse(edge: HorizontalEdge, rawY: Float) {
        val w = window ?: return
        frame?.let { frame = geometry().clamp(it, screenBounds()) }
        isCollapsed = true
        w.decorView.visibility = View.INVISIBLE
        w.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        onRequestFloatingBall(edge, rawY)
    }

    private fun resizeTo(width: Int, keepRight: Boolean, right: Int? = null) {
        val current = frame ?: return
        contentWidth = geometry().constrainedWidth(width, minContentWidthPx, maxContentWidth())
        val size = geometry().windowSize(contentWidth)
        val x = if (keepRight) (right ?: current.right) - size.width else current.x
        apply(geometry().clamp(WindowFrame(x, current.y, size.width, size.height), screenBounds()))
    }

    private fun apply(next: WindowFrame) {
        frame = next
        content.applyWidth(geometry().contentWidth(next.width))
        val w = window ?: return
        w.attributes = w.attributes.apply {
            x = next.x
            y = next.y
            width = next.width
            height = next.height
        }
    }
}
