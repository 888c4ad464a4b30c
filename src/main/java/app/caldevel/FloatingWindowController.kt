package app.caldevel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Build
import android.view.Choreographer
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import app.log.ServiceLocator
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Moves the sync master's floating preview window: dragging, snapping to an edge, the walks that
 * settle or resize it one step per frame, and the window flags while it floats over the host.
 * Only the members its callbacks (app.caldevel) use are here.
 */
class FloatingWindowController(
    /** The host activity window, styled alongside the dialog window. */
    @JvmField val hostWindowProvider: () -> Window?,
    /** A second window that must follow the active state (null when there is none). */
    @JvmField val otherWindowProvider: () -> Window?,
    private val screenBounds: () -> PixelSize,
    private val topInsetProvider: () -> Int,
    /** Size of the frame the window shrinks to when it snaps to an edge. */
    private val edgeSizePx: Int,
    /** Narrowest width an edge resize may leave. */
    private val minWidthPx: Int,
    /** Told the content width and frame after a frame was applied. */
    @JvmField val onLayout: (Int, WindowFrame) -> Unit,
    @JvmField val onLayoutDone: () -> Unit,
    @JvmField val onSizeChanged: () -> Unit,
    @JvmField val onWindowReset: () -> Unit,
    /** Told the edge, the raw Y of the release and the edge frame once a snap has finished. */
    @JvmField val edgeDragAction: (Edge, Float, WindowFrame) -> Unit,
    val onSettled: () -> Unit,
) {
    /** Where a drag began: the raw touch point and the window frame at that moment. */
    data class DragStart(val startRawX: Float, val startRawY: Float, val startFrame: WindowFrame)

    /** One scale normalization of the window; ended once the decor width caught up or timed out. */
    class DragSession {
        @JvmField var done: Boolean = false
        var ended: Boolean
            get() = done
            set(value) { done = value }
    }

    /** A resize waiting to be walked in by [resizeFrame]. */
    class PendingWindowState(
        @JvmField val frame: WindowFrame,
        @JvmField val baseWidth: Int,
        @JvmField val endWidth: Int,
        @JvmField val hasTarget: Boolean,
        @JvmField val snapped: Boolean,
        @JvmField val traceId: Int,
        @JvmField val traceEnabled: Boolean,
    ) {
        var targetX: Int = frame.x + frame.width
        var holdFrames: Int = 0
        var frames: Int = 0
        var lastRaw: Float = 0f
        var lastOffset: Float = 0f
        var lastTarget: Int = 0

        /** Right edge the resized window should end at. */
        fun targetRight(): Int = frame.x + endWidth
    }

    class ResizeState(val targetWidth: Int)

    /** A settle walk run by [settleFrame]: first waits, then walks width, x and the end edge. */
    class SettleState(
        val window: Window,
        var x: Int,
        val y: Int,
        val targetX: Int,
        var endX: Int,
        val targetEnd: Int,
        var settleX: Int,
        val frameWidth: Int,
        val fallbackWidth: Int,
        val height: Int,
        val frameHeight: Int,
        val pivotX: Float,
        val pivotY: Float,
        val traceId: Int,
        val traceEnabled: Boolean,
        var waitFrames: Int,
    ) {
        var frames: Int = 0
        var lastRaw: Float = 0f
        var lastOffset: Float = 0f
    }

    var window: Window? = null
    var dragStart: DragStart? = null
    /** The frame the window returns to when it is expanded again. */
    var targetFrame: WindowFrame? = null
    @JvmField var dragHandled: Boolean = false
    @JvmField var reapplyOnFocus: Boolean = false
    @JvmField var destroyed: Boolean = false
    @JvmField var isShowing: Boolean = false
    var closing: Boolean = false
    var locked: Boolean = false
    var animating: Boolean = false
    var retryActive: Boolean = false
    var pendingRetry: Runnable? = null

    var session: DragSession? = null
    var pendingScaleLog: ScaleLogAction? = null
    var timeoutTask: Runnable? = null
    var pendingWindowTask: Runnable? = null
    @JvmField var pendingState: PendingWindowState? = null
    /** A frame to apply on the next pre-draw. */
    @JvmField var pendingUpdate: WindowFrame? = null

    var resizeState: ResizeState? = null
    var settleState: SettleState? = null
    var frameScheduled: Boolean = false
    var settleFrameScheduled: Boolean = false
    val settleFrame: Choreographer.FrameCallback = SettleFrameCallback(this)
    val resizeFrame: Choreographer.FrameCallback = GiftRewardPresenter(this)

    private var animator: ValueAnimator? = null
    private var resizeStart: DragStart? = null
    private var scaleSeq = 0

    fun previewBounds(): PixelSize = screenBounds()

    fun topInset(): Int = topInsetProvider()

    /** The area the window may use: the screen below the top inset. */
    fun bounds(): PixelSize {
        val screen = previewBounds()
        return PixelSize(screen.width, (screen.height - topInset()).coerceAtLeast(0))
    }

    /** The area a window of [width] may use; never wider than the screen. */
    fun boundsFor(width: Int): PixelSize {
        val area = bounds()
        return PixelSize(width.coerceIn(1, area.width.coerceAtLeast(1)), area.height)
    }

    /** [width] as the content shows it under the window's current scale. */
    fun scaledWidth(width: Int): Int =
        (width * (window?.decorView?.scaleX ?: 1f)).roundToInt().coerceAtLeast(1)

    /** [frame] fully inside [bounds]: narrowed to fit, then moved in. */
    fun fitFrame(bounds: PixelSize, frame: WindowFrame): WindowFrame {
        val width = frame.width.coerceAtMost(bounds.width.coerceAtLeast(1))
        val height = frame.height.coerceAtMost(bounds.height.coerceAtLeast(1))
        return WindowFrame(
            frame.x.coerceIn(0, (bounds.width - width).coerceAtLeast(0)),
            frame.y.coerceIn(0, (bounds.height - height).coerceAtLeast(0)),
            width,
            height,
        )
    }

    /** [frame] with only its y brought inside [bounds]; x may stay off screen. */
    fun frameAtY(bounds: PixelSize, frame: WindowFrame): WindowFrame =
        WindowFrame(frame.x, frame.y.coerceIn(0, (bounds.height - frame.height).coerceAtLeast(0)), frame.width, frame.height)

    /** The small frame at [edge], centred on [rawY], the window shrinks to before it docks. */
    fun edgeFrame(edge: Edge, rawY: Float, bounds: PixelSize): WindowFrame {
        val size = edgeSizePx.coerceAtLeast(1)
        val x = if (edge == Edge.LEFT) 0 else (bounds.width - size).coerceAtLeast(0)
        val y = (rawY - topInset() - size / 2f).roundToInt().coerceIn(0, (bounds.height - size).coerceAtLeast(0))
        return WindowFrame(x, y, size, size)
    }

    /** Moves the window with the finger; y stays on screen, x may leave it (that is the snap test). */
    fun moveDrag(window: Window, event: MotionEvent, start: DragStart) {
        val bounds = bounds()
        val from = start.startFrame
        val attrs = window.attributes
        attrs.x = from.x + (event.rawX - start.startRawX).roundToInt()
        attrs.y = (from.y + (event.rawY - start.startRawY).roundToInt())
            .coerceIn(0, (bounds.height - from.height).coerceAtLeast(0))
        window.attributes = attrs
    }

    /**
     * Resizes the window from its left or right edge strip: the opposite edge stays put and the
     * height follows the width. On release the content is scaled to the new width.
     */
    fun onEdgeTouch(event: MotionEvent, left: Boolean): Boolean {
        val window = window ?: return false
        if (animating || closing || locked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelAnimations()
                resizeStart = DragStart(event.rawX, event.rawY, frameOf(window.attributes))
            }
            MotionEvent.ACTION_MOVE -> {
                val start = resizeStart ?: return false
                val from = start.startFrame
                val dx = (event.rawX - start.startRawX).roundToInt()
                val maxWidth = bounds().width.coerceAtLeast(minWidthPx)
                val width = (if (left) from.width - dx else from.width + dx).coerceIn(minWidthPx, maxWidth)
                val height = (from.height.toLong() * width / from.width.coerceAtLeast(1)).toInt()
                val x = if (left) from.x + from.width - width else from.x
                val attrs = window.attributes
                applyFrame(attrs, WindowFrame(x, from.y, width, height))
                window.attributes = attrs
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resizeStart ?: return false
                resizeStart = null
                targetFrame = frameOf(window.attributes)
                applyWindowWidth(window, RESIZE_TIMEOUT_MS, false)
                onSizeChanged()
            }
            else -> return false
        }
        return true
    }

    /** Ends a drag without a snap: the window slides back fully on screen. */
    fun cancelDrag(window: Window) {
        val from = frameOf(window.attributes)
        val to = fitFrame(bounds(), from)
        if (to == from) {
            onSizeChanged()
            return
        }
        animateTo(window, from, to) { onSizeChanged() }
    }

    /** Animates the window frame from [from] to [to], then runs [onEnd]. */
    fun animateTo(window: Window, from: WindowFrame, to: WindowFrame, onEnd: () -> Any?) {
        cancelAnimations()
        val view = window.decorView
        val alpha = window.attributes.alpha
        val next = ValueAnimator.ofFloat(0f, 1f)
        next.duration = ANIMATION_MS
        next.addUpdateListener(
            WindowAnimationListener(
                window, this, from, to, alpha, alpha, view,
                view.pivotX, view.pivotX, view.pivotY, view.pivotY, view.scaleX, view.scaleX
            )
        )
        next.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (animator === animation) animator = null
                animating = false
                // A cancelled animation does not run the end action; the new gesture owns the window.
                if (!cancelled && !destroyed) onEnd()
            }
        })
        animating = true
        animator = next
        next.start()
    }

    fun isAnimating(): Boolean = animating || settleState != null

    /** Stops the frame animation and any settle walk. */
    fun cancelAnimations() {
        animator?.cancel()
        animator = null
        animating = false
        settleState = null
        if (settleFrameScheduled) {
            Choreographer.getInstance().removeFrameCallback(settleFrame)
            settleFrameScheduled = false
        }
    }

    /** Puts the window back at its target frame, shown and touchable, then re-applies its width. */
    fun restoreWindow(window: Window, delay: Int, animate: Boolean) {
        cancelAnimations()
        targetFrame?.let { frame ->
            val attrs = window.attributes
            applyFrame(attrs, frame)
            window.attributes = attrs
        }
        Companion.restoreWindow(window)
        applyWindowWidth(window, delay, animate)
    }

    fun postSettleFrame() {
        if (settleFrameScheduled) return
        settleFrameScheduled = true
        Choreographer.getInstance().postFrameCallback(settleFrame)
    }

    /** Commits the end of a settle walk: the frame is applied and the transform reset. */
    fun finishSettle(window: Window, frame: WindowFrame, pivotX: Float, pivotY: Float, traceId: Int) {
        val attrs = window.attributes
        applyFrame(attrs, frame)
        window.attributes = attrs
        val view = window.decorView
        view.pivotX = pivotX
        view.pivotY = pivotY
        view.scaleX = 1f
        view.scaleY = 1f
        targetFrame = frame
        trace("settleDone", traceId, frame)
    }

    /** Scales the decor view around [pivotX] (the left edge when null). */
    fun applyTransform(window: Window, scale: Float, pivotX: Float?) {
        val view = window.decorView
        view.pivotX = pivotX ?: 0f
        view.pivotY = 0f
        view.scaleX = scale
        view.scaleY = scale
    }

    /** Like [applyTransform], but a scale that is not a positive number leaves the content unscaled. */
    fun applyScale(window: Window, scale: Float, pivotX: Float?) {
        applyTransform(window, if (scale.isFinite() && scale > 0f) scale else 1f, pivotX)
    }

    /** Applies the frame waiting for a pre-draw and keeps a pending resize walking. */
    fun applyPending(window: Window) {
        pendingUpdate?.let { frame ->
            pendingUpdate = null
            val attrs = window.attributes
            applyFrame(attrs, frame)
            window.attributes = attrs
        }
        if (pendingState != null && resizeState != null && !frameScheduled) {
            frameScheduled = true
            Choreographer.getInstance().postFrameCallback(resizeFrame)
        }
    }

    /**
     * Re-applies the requested window width and waits (pre-draw, or [delay] ms when not negative)
     * until the decor view has that width; the content is then scaled to the requested width.
     */
    fun applyWindowWidth(window: Window, delay: Int, animate: Boolean) {
        pendingScaleLog?.invoke("replaced")
        val view = window.decorView
        val state = DragSession()
        session = state
        val listener = Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>()
        val log = ScaleLogAction(state, this, window, view, ++scaleSeq, listener)
        pendingScaleLog = log
        val preDraw = PreDrawListener(state, this, window, view, log, animate, delay)
        listener.element = preDraw
        view.viewTreeObserver.addOnPreDrawListener(preDraw)
        if (delay >= 0) {
            val timeout = TimeoutRunnable(state, this, log, view, window, delay)
            timeoutTask = timeout
            view.postDelayed(timeout, delay.toLong())
        }
        window.attributes = window.attributes
        view.requestLayout()
    }

    /** Floating: touches outside the dialog window reach the host, and nothing is dimmed. */
    fun applyDialogWindow(window: Window, floating: Boolean) {
        if (floating) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    /** Floating: the host window stays focusable and touchable under the dialog. */
    fun applyHostWindow(window: Window, floating: Boolean) {
        if (floating) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** Sets the dialog window's floating state, and re-applies it whenever focus returns. */
    fun setActive(window: Window, active: Boolean) {
        reapplyOnFocus = active
        applyDialogWindow(window, active)
    }

    fun setSecondaryActive(window: Window, active: Boolean) {
        applyHostWindow(window, active)
    }

    companion object {
        private const val TAG = "SyncFloatingWindow"
        private const val ANIMATION_MS = 200L
        /** How long a resize waits for the decor view to take the new width before scaling anyway. */
        private const val RESIZE_TIMEOUT_MS = 300
        /** A walk covers a third of the remaining distance per frame, at least one pixel. */
        private const val WALK_DIVISOR = 3

        /** Absolute positioning: top-start gravity and no fitting to the system bars. */
        @JvmStatic
        fun prepareWindow(window: Window) {
            window.setGravity(Gravity.TOP or Gravity.START)
            val attrs = window.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WindowFitHelper.clearFitInsetsTypes(attrs)
            window.attributes = attrs
        }

        @JvmStatic
        fun frameOf(attrs: WindowManager.LayoutParams): WindowFrame =
            WindowFrame(attrs.x, attrs.y, attrs.width, attrs.height)

        @JvmStatic
        fun applyFrame(attrs: WindowManager.LayoutParams, frame: WindowFrame) {
            attrs.x = frame.x
            attrs.y = frame.y
            attrs.width = frame.width
            attrs.height = frame.height
        }

        /** Undoes a hide in place: the window is visible, touchable and focusable again. */
        @JvmStatic
        fun restoreWindow(window: Window) {
            val attrs = window.attributes
            attrs.flags = attrs.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE).inv()
            attrs.alpha = 1f
            window.attributes = attrs
        }

        /** One walk step from [current] toward [target]. */
        @JvmStatic
        fun moveToward(current: Int, target: Int): Int {
            val diff = target - current
            if (diff == 0) return current
            val step = (abs(diff) / WALK_DIVISOR).coerceAtLeast(1)
            return if (diff > 0) current + step else current - step
        }

        /**
         * Scale and pivot that show a view of [viewWidth] at x [x] as [slide] px wide with its
         * right edge at [endX]: first is the scale, second the pivot x in the view.
         */
        @JvmStatic
        fun walkStep(endX: Int, x: Int, viewWidth: Int, slide: Int): Pair<Float, Float> {
            val width = viewWidth.coerceAtLeast(1).toFloat()
            val scale = slide.coerceAtLeast(1) / width
            if (abs(1f - scale) < 1e-4f) return Pair(1f, width)
            // x + pivot + (width - pivot) * scale == endX
            val pivot = ((endX - x) - width * scale) / (1f - scale)
            return Pair(scale, pivot.coerceIn(0f, width))
        }

        @JvmStatic
        fun trace(event: String, vararg values: Any?) {
            ServiceLocator.logBusinessWithTag(TAG, event + " " + values.joinToString(" "))
        }
    }
}
