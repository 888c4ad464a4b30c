/*
 * Walks a window to its settled frame one step per frame, using controller.settleState as the
 * shared state. Each frame applies a walkStep scale and pivot and records the edges. It then
 * advances only the first unfinished stage, in order: wait frames, settleX, x, endX. Each of these
 * stages posts another frame and returns. When all match, it clears the state, cancels a pending
 * settle frame, clamps the final frame into the preview below the top inset, and calls
 * finishSettle and then onSettled.
 */
package app.caldevel

import android.view.Choreographer
import kotlin.math.min

class SettleFrameCallback(
    val controller: FloatingWindowController,
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        controller.settleFrameScheduled = false
        val state = controller.settleState ?: return
        val y = state.y
        // frameWidth is both the goal for settleX and the width of the finished frame.
        val targetX = state.frameWidth
        val startWidth = state.fallbackWidth
        val targetTagSize = state.window
        state.frames++
        val targetWidth = targetTagSize.decorView.width.takeIf { it > 0 } ?: startWidth
        // The scaled width is capped by the remaining span, e.g. settleX 300, endX 900, x 700
        // gives 200.
        val targetScreenWidth = min(state.settleX, state.endX - state.x)
        val targetMetrics = FloatingWindowController.walkStep(state.endX, state.x, targetWidth, targetScreenWidth)
        val targetRenderer = targetMetrics.first
        val targetContentRight = targetMetrics.second
        controller.applyTransform(targetTagSize, targetRenderer, targetContentRight)
        // Right edge after scaling around the pivot, then the matching left edge
        state.lastRaw = (targetWidth - targetContentRight) * targetRenderer + (state.x + targetContentRight)
        state.lastOffset = state.lastRaw - targetWidth * targetRenderer
        if (state.traceEnabled) {
            FloatingWindowController.trace(
                "settleWalkFrame",
                state.traceId,
                state.frames,
                1,
                state.x,
                state.endX,
                targetScreenWidth.toString(),
                targetRenderer,
                targetContentRight,
                targetWidth,
                state.frameWidth,
                state.targetX,
                state.targetEnd,
                state.waitFrames,
                controller.previewBounds().width,
            )
        }

        if (state.waitFrames > 0) {
            state.waitFrames -= 1
            controller.postSettleFrame()
            return
        }

        // The settleX goal may not exceed the span from x to endX.
        val targetSettleX = min(targetX, state.endX - state.x)
        if (state.settleX != targetSettleX) {
            state.settleX = FloatingWindowController.moveToward(state.settleX, targetSettleX)
            controller.postSettleFrame()
            return
        }
        // Moving x also resets the width to fallbackWidth and the height to the stored height.
        if (state.x != state.targetX) {
            val targetScreenX = FloatingWindowController.moveToward(state.x, state.targetX)
            val targetAttrs = targetTagSize.attributes
            targetAttrs.x = targetScreenX
            targetAttrs.y = y
            targetAttrs.width = startWidth
            targetAttrs.height = state.height
            targetTagSize.attributes = targetAttrs
            state.x = targetScreenX
            controller.postSettleFrame()
            return
        }
        if (state.endX != state.targetEnd) {
            state.endX = FloatingWindowController.moveToward(state.endX, state.targetEnd)
            controller.postSettleFrame()
            return
        }

        val finishedWindow = state.window
        val frameHeight = state.frameHeight
        val pivotX = state.pivotX
        val pivotY = state.pivotY
        val traceId = state.traceId
        // The state is cleared before finishing, so any later settle frame returns at once.
        controller.settleState = null
        if (controller.settleFrameScheduled) {
            Choreographer.getInstance().removeFrameCallback(controller.settleFrame)
            controller.settleFrameScheduled = false
        }
        val metrics = controller.previewBounds()
        val availableHeight = metrics.height - controller.topInset().toInt()
        // The frame is clamped inside the preview, e.g. width 1080 and frameWidth 400 keep x
        // within 0..680; y is held to the height below the top inset.
        controller.finishSettle(
            finishedWindow,
            WindowFrame(
                state.targetX.coerceIn(0, (metrics.width - targetX).coerceAtLeast(0)),
                y.coerceIn(0, (availableHeight - frameHeight).coerceAtLeast(0)),
                targetX,
                frameHeight,
            ),
            pivotX,
            pivotY,
            traceId,
        )
        controller.onSettled()
    }
}
