/*
 * Picks one concrete drawer from options.marginTop when constructed and forwards every onDraw call
 * to it. Calling initDrawer again with new options replaces the drawer used by later draws.
 */
package app.indicator.draw

import android.graphics.Canvas
import com.zhpan.indicator.drawer.IDrawer
import ui.style.CornerStyle

class DrawerDispatcher(options: CornerStyle) : IDrawer {
    lateinit var drawer: BaseIndicatorDrawer

    init {
        initDrawer(options)
    }

    // 2 selects the rectangle drawer, 4 the worm drawer, anything else the circle drawer.
    fun initDrawer(options: CornerStyle) {
        drawer = when (options.marginTop) {
            2 -> RectDrawer(options)
            4 -> WormDrawer(options)
            else -> ScaleDrawer(options)
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawer.onDraw(canvas)
    }
}
