/*
 * Turns raw touches on the ball popup into drag sessions for PopupDragController. Down starts a
 * session and stops any snap. Move drags the ball. Up either clicks or chooses between collapsing
 * and snapping back. Cancel always snaps back.
 */
package app.caldevel

import android.view.MotionEvent
import android.view.View

class PopupTouchListener(val owner: PopupDragController) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean = with(owner) {
        when (event!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                animator = null
                // The session records the current window position, so the drag continues from
                // wherever an interrupted snap stopped.
                dragSession = PopupDragController.DragSession(event.rawX, event.rawY, posX, posY)
                true
            }

            MotionEvent.ACTION_MOVE -> dragSession?.let { session ->
                dragTo(event, session)
                true
            } ?: false

            MotionEvent.ACTION_UP -> dragSession?.let { session ->
                dragTo(event, session)
                dragSession = null
                if (session.moved) {
                    // Released in the middle half of the window: collapse, else snap back to an edge
                    val bounds = windowBounds()
                    // With width 1080, the zone is 270..810. A ball centre at 500 collapses; a
                    // centre at 900 snaps back.
                    val zoneStart = bounds.width / 4
                    val zoneEnd = bounds.width * 3 / 4
                    val iconKeepVisibleX = posX + size / 2
                    if (iconKeepVisibleX in zoneStart..zoneEnd) {
                        hideWithAnimation()
                    } else {
                        snapToEdge()
                    }
                } else {
                    // An unmoved press counts as a tap.
                    content.performClick()
                }
                true
            } ?: false

            MotionEvent.ACTION_CANCEL -> {
                dragSession = null
                snapToEdge()
                true
            }

            else -> false
        }
    }
}
