/*
 * Applies a starting frame to a floating window and then refreshes the layout state that depends
 * on it. invoke prepares the window and records the unfitted frame as the controller's target. It
 * passes a scaled width and a bounds-fitted frame to onLayout, then re-bases any drag in progress
 * on the window's current attributes. onLayoutDone and onSizeChanged fire last, in that order.
 */
package app.caldevel

import android.view.Window

class FrameApplyAction : Function0<Unit> {

    val controller: FloatingWindowController
    val window: Window
    val startFrame: WindowFrame

    constructor(controller: FloatingWindowController, window: Window, startFrame: WindowFrame) :

    super() {
        this.controller = controller
        this.window = window
        this.startFrame = startFrame
    }

    override fun invoke() {
        val window: Window = this.window
        FloatingWindowController.prepareWindow(window)
        // targetFrame keeps the frame as given, while the layout callback below receives the copy
        // that fitFrame has adjusted to the current bounds.
        this.controller.targetFrame = this.startFrame
        val scaledWidth: Int = this.controller.scaledWidth(this.startFrame.width)
        val bounds: PixelSize = this.controller.bounds()
        val safeFrame: WindowFrame = this.controller.fitFrame(bounds, this.startFrame)
        this.controller.onLayout.invoke(scaledWidth, safeFrame)
        // A drag in progress keeps its raw touch origin but takes the window's current frame as
        // its start frame.
        val dragStart: FloatingWindowController.DragStart? = this.controller.dragStart
        if (dragStart != null) {
            val startFrame: WindowFrame = FloatingWindowController.frameOf(window.attributes)
            this.controller.dragStart = FloatingWindowController.DragStart(
                dragStart.startRawX,
                dragStart.startRawY,
                startFrame
            )
        } else {
            this.controller.dragStart = null
        }
        this.controller.onLayoutDone.invoke()
        this.controller.onSizeChanged.invoke()
    }
}
