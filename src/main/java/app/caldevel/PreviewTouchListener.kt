/*
 * Turns touch events on a view into dragging of the floating window. Down cancels animations and
 * records the raw touch point and the current frame as the drag start. Move repositions the
 * window, and once more than half its width is past either side of the bounds, it ends the drag
 * and animates the window to that edge. Up finishes the move and then either snaps or cancels, and
 * cancel drops the drag. Nothing is handled while the controller has no window or is animating or
 * closing.
 */
package app.caldevel

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.Window
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewTouchListener(val dialog: SyncMasterPreviewDialog) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val controller: FloatingWindowController? = dialog.windowController
        // consumed stays false with no controller or window, during an animation or close, and for
        // actions other than down, up, move and cancel, so those events go on to the view
        // unhandled.
        var consumed = false
        if (controller != null) {
            val window: Window? = controller.window
            if (window != null && !controller.animating && !controller.closing) {
                val actionMasked = event.getActionMasked()
                if (actionMasked != 0) {
                    var edge: Edge? = null
                    if (actionMasked != 1) {
                        if (actionMasked != 2) {
                            if (actionMasked == 3) {
                                controller.dragStart = null
                                controller.cancelDrag(window)
                                consumed = true
                            }
                        } else if (!controller.locked || controller.session == null) {
                            val dragStart: FloatingWindowController.DragStart? =
                                controller.dragStart
                            // A move with no drag start, such as one after a snap has cleared it,
                            // is not consumed.
                            if (dragStart != null) {
                                controller.moveDrag(
                                    window,
                                    event,
                                    dragStart
                                )
                                // A locked window with no session can still be dragged, but it
                                // never snaps to an edge.
                                if (!controller.locked && !controller.animating) {
                                    val frameA: WindowFrame =
                                        FloatingWindowController.frameOf(window.getAttributes())
                                    val left: Int = frameA.x
                                    val frameWidth: Int = frameA.width
                                    val bounds: PixelSize = controller.bounds()
                                    // triggerWidth is half the width rounded up, so a 301-pixel
                                    // frame needs 151 pixels off-screen. minOffset is how far the
                                    // left edge is left of 0, and maxOverflow is how far the right
                                    // edge is past the bounds width.
                                    val triggerWidth: Int = (frameWidth + 1) / 2
                                    val minOffset: Int = Math.max(0, -left)
                                    val maxOverflow: Int = Math.max(
                                        0,
                                        (left + frameWidth) - bounds.width
                                    )
                                    // 窗口超过一半移出屏幕时贴边
                                    if (Math.max(minOffset, maxOverflow) >= triggerWidth) {
                                        // Clearing dragStart ends the drag, so later moves in this
                                        // gesture are not consumed and do not move the window.
                                        controller.dragStart = null
                                        val from: WindowFrame =
                                            FloatingWindowController.frameOf(window.getAttributes())
                                        val preferredEdge: Edge =
                                            if (minOffset >= maxOverflow) Edge.LEFT else Edge.RIGHT
                                        val targetFrame: WindowFrame =
                                            controller.edgeFrame(
                                                preferredEdge,
                                                event.getRawY(),
                                                bounds
                                            )
                                        // The controller's target is taken from the frame where
                                        // the drag began, not from the edge frame being animated
                                        // to.
                                        controller.targetFrame =
                                            controller.frameAtY(bounds, dragStart.startFrame)
                                        event.getRawY()
                                        controller.animateTo(
                                            window,
                                            from,
                                            targetFrame,
                                            TouchDragMoveAction(
                                                controller,
                                                preferredEdge,
                                                event,
                                                targetFrame
                                            )
                                        )
                                    }
                                }
                                consumed = true
                            }
                        } else {
                            consumed = true
                        }
                    } else {
                        val startFrame: FloatingWindowController.DragStart? =
                            controller.dragStart
                        // An up with no drag start, for example after a snap during the move, is
                        // not consumed and so performs no click.
                        if (startFrame != null) {
                            controller.moveDrag(window, event, startFrame)
                            // dragStart is cleared before the edge test, so the drag ends whether
                            // the window snaps or not.
                            controller.dragStart = null
                            val frame: WindowFrame =
                                FloatingWindowController.frameOf(window.getAttributes())
                            val left: Int = frame.x
                            val frameWidth: Int = frame.width
                            val bounds: PixelSize = controller.bounds()
                            val triggerWidth: Int = (frameWidth + 1) / 2
                            val minOffset: Int = Math.max(0, -left)
                            val maxOverflow: Int =
                                Math.max(0, (left + frameWidth) - bounds.width)
                            // This uses the same half-width rule as the move branch, applied to
                            // the frame after the final move.
                            if (Math.max(minOffset, maxOverflow) >= triggerWidth) {
                                edge = if (minOffset >= maxOverflow) Edge.LEFT else Edge.RIGHT
                            }
                            if (edge == null) {
                                controller.cancelDrag(window)
                            } else {
                                val targetFrame: WindowFrame =
                                    controller.edgeFrame(edge, event.getRawY(), bounds)
                                controller.targetFrame =
                                    controller.frameAtY(bounds, startFrame.startFrame)
                                event.getRawY()
                                controller.animateTo(
                                    window,
                                    frame,
                                    targetFrame,
                                    TouchDragStartAction(
                                        controller,
                                        edge,
                                        event,
                                        targetFrame
                                    )
                                )
                            }
                            consumed = true
                        }
                    }
                } else {
                    // Any running animation is cancelled first. If the controller still reports
                    // animating after that, the window is restored with -1 and false before the
                    // new drag begins.
                    controller.cancelAnimations()
                    if (controller.isAnimating()) {
                        val current: Window? = controller.window
                        if (current != null) {
                            controller.restoreWindow(current, -1, false)
                        }
                    }
                    // FLAG_LAYOUT_NO_LIMITS
                    window.addFlags(512)
                    val rawX: Float = event.getRawX()
                    val rawY: Float = event.getRawY()
                    val frame: WindowFrame =
                        FloatingWindowController.frameOf(window.getAttributes())
                    // Raw screen coordinates are stored because they do not shift when the window
                    // moves under the finger.
                    controller.dragStart = FloatingWindowController.DragStart(
                        rawX,
                        rawY,
                        frame
                    )
                    consumed = true
                }
            }
        }
        // A consumed up event also performs a click on the view, so the end of a drag reaches its
        // click handling.
        if (consumed) {
            if (event.getActionMasked() == 1) {
                view.performClick()
            }
        }
        return consumed
    }
}
