/*
 * Draws the inherited barRect as a plain rectangle with the shared paint.
 */
package app.indicator.draw

import android.graphics.Canvas
import ui.style.CornerStyle

class RectDrawer(options: CornerStyle) : BaseRectDrawer(options) {
    override fun drawRect(canvas: Canvas) {
        canvas.drawRect(barRect, paint)
    }

}
