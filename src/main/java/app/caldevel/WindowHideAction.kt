/*
 * Hides a window at a given frame and then runs a completion callback. It adds flags, sets alpha
 * to 0, applies the frame to the attributes and writes them to the window. onEnd runs only after
 * the attributes have been applied. The controller passed to the constructor is not kept.
 */
package app.caldevel

import android.view.Window
import android.view.WindowManager

class WindowHideAction : Function0<Unit> {

    val window: Window
    val frame: WindowFrame
    val onEnd: Function0<Unit>

    constructor(
        controller: FloatingWindowController,
        window: Window,
        frame: WindowFrame,
        onEnd: Function0<Unit>
    ) :

    super() {
        this.window = window
        this.frame = frame
        this.onEnd = onEnd
    }

    override fun invoke() {
        val window: Window = this.window
        val attrs: WindowManager.LayoutParams = window.getAttributes()
        // FLAG_LAYOUT_NO_LIMITS | FLAG_NOT_TOUCHABLE | FLAG_NOT_FOCUSABLE
        attrs.flags = attrs.flags or 536
        attrs.alpha = 0.0f
        FloatingWindowController.applyFrame(attrs, this.frame)
        window.setAttributes(attrs)
        this.onEnd.invoke()
    }
}
