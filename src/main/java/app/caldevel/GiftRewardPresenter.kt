/*
 * Runs one frame of a window resize walk for FloatingWindowController, reading the shared
 * resizeState, pendingState and window on each call. When the state has a target and is snapped,
 * it gets a scale and pivot from walkStep, applies them and records the scaled edges. It then
 * moves the window's x one step toward the content position, or holds it while holdFrames runs
 * out, and posts controller.resizeFrame again while anything is still changing. Otherwise it
 * applies a plain width-ratio scale and, with a target, records edges once without moving or
 * rescheduling. frameScheduled is cleared on entry and checked before posting, so this callback
 * posts no second frame while one is marked pending.
 */
package app.caldevel

import android.view.Choreographer
import java.util.Locale
import kotlin.math.min

class GiftRewardPresenter(
    val controller: FloatingWindowController,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        // Cleared first so the reposting below can schedule the next frame; every early return
        // ends the walk without a frame posted from here.
        controller.frameScheduled = false
        val resizeState = controller.resizeState ?: return
        val targetWidth = resizeState.targetWidth
        val state = controller.pendingState ?: return
        val startWidth = state.baseWidth
        val traceEnabled = state.traceEnabled
        val window = controller.window ?: return

        if (state.hasTarget && state.snapped) {
            state.frames++
            val frameX = window.attributes.x
            val frameTargetX = state.targetX
            val params = window.attributes
            val frameHeight = params.height
            val frameBounds = controller.boundsFor(targetWidth)
            val frameViewWidth = window.decorView.width.takeIf { it > 0 } ?: params.width
            // The slide is capped at the bounds width, e.g. bounds 300, targetX 500, x 100 gives
            // min(300, 400) = 300.
            val frameSlide = min(frameBounds.width, frameTargetX - frameX)
            val frameMetrics = FloatingWindowController.walkStep(frameTargetX, frameX, frameViewWidth, frameSlide)
            val frameRenderer = frameMetrics.first
            val frameContentRight = frameMetrics.second
            controller.applyTransform(window, frameRenderer, frameContentRight)
            // Right edge after scaling around the pivot, then the matching left edge
            state.lastRaw = (frameViewWidth - frameContentRight) * frameRenderer + (frameX + frameContentRight)
            state.lastOffset = state.lastRaw - frameViewWidth * frameRenderer
            state.lastTarget = frameTargetX
            // The content x keeps the bounds width ending at the target's right edge, floored at
            // 0, e.g. right 800, bounds 300 gives 500 and a space of 800, while right 200 gives 0
            // and a space of 300.
            val frameContentX = (state.targetRight() - frameBounds.width).coerceAtLeast(0)
            val frameSpace = frameContentX + frameBounds.width
            if (traceEnabled) {
                FloatingWindowController.trace(
                    "resizeWalkFrame",
                    state.traceId,
                    state.frames,
                    1,
                    frameX,
                    frameTargetX,
                    frameSlide.toString(),
                    frameRenderer,
                    frameContentRight,
                    frameViewWidth,
                    frameBounds.width,
                    frameContentX,
                    frameSpace,
                    state.holdFrames,
                    controller.previewBounds().width,
                )
            }

            val delta: Int
            // While hold frames remain, x stays put and only the scale is updated.
            if (state.holdFrames > 0) {
                state.holdFrames -= 1
                delta = frameX
            } else {
                delta = FloatingWindowController.moveToward(frameX, frameContentX)
                // Once x has reached the content x, targetX is stepped toward the space edge, but
                // only when the space reaches or passes the current target and is not already
                // equal to it.
                if (delta == frameContentX && frameSpace >= frameTargetX && frameTargetX != frameSpace) {
                    state.targetX = FloatingWindowController.moveToward(frameTargetX, frameSpace)
                }
            }

            // Layout params are written only when x changes; y comes from the stored frame, and
            // width and height are put back from values read before the change.
            if (delta != frameX) {
                val y = state.frame.y
                val rightEdge = params.width
                params.x = delta
                params.y = y
                params.width = rightEdge
                params.height = frameHeight
                window.attributes = params
            }

            // The walk goes on while holding, while x has not reached the content x, or while
            // targetX can still step toward the space edge.
            val shouldContinue = state.holdFrames > 0 || delta != frameContentX || (delta == frameContentX && frameSpace >= state.targetX && state.targetX != frameSpace)
            val moved = frameX != delta || frameTargetX != state.targetX
            // A decor view whose width differs from the params width has not caught up yet, so
            // another frame is needed.
            val widthChanged = window.decorView.width != params.width
            if ((shouldContinue || moved || widthChanged) && !controller.frameScheduled) {
                controller.frameScheduled = true
                Choreographer.getInstance().postFrameCallback(controller.resizeFrame)
            }
        } else {
            // Outside the walk the scale is a plain ratio, e.g. targetWidth 600 over endWidth 400
            // gives 1.5.
            val immediateWidth = if (state.snapped) state.endWidth else startWidth
            val immediateRenderer = targetWidth.toFloat() / immediateWidth
            // Without a target only the scale is applied; no edges are recorded and no trace is
            // written.
            if (!state.hasTarget) {
                controller.applyTransform(window, immediateRenderer, null)
                return
            }

            state.frames++
            val immediateParams = window.attributes
            val immediateViewWidth = window.decorView.width.takeIf { it > 0 } ?: immediateParams.width
            val immediateBounds = controller.boundsFor(targetWidth)
            val immediateOffset = immediateViewWidth * immediateRenderer
            controller.applyTransform(window, immediateRenderer, null)
            // lastRaw is the unscaled right edge and lastOffset the left edge after scaling, e.g.
            // x 100, width 400, scale 1.5 gives 500 and -100.
            state.lastRaw = (immediateParams.x + immediateViewWidth).toFloat()
            state.lastOffset = state.lastRaw - immediateOffset
            state.lastTarget = state.targetRight()
            val immediateContentX = (state.targetRight() - immediateBounds.width).coerceAtLeast(0)
            val immediateSpace = immediateContentX + immediateBounds.width
            if (traceEnabled) {
                FloatingWindowController.trace(
                    "resizeWalkFrame",
                    state.traceId,
                    state.frames,
                    0,
                    immediateParams.x,
                    state.targetRight(),
                    String.format(Locale.US, "%.1f", immediateOffset),
                    immediateRenderer,
                    immediateViewWidth.toFloat(),
                    immediateViewWidth,
                    immediateBounds.width,
                    immediateContentX,
                    immediateSpace,
                    state.holdFrames,
                    controller.previewBounds().width,
                )
            }
        }
    }
}
