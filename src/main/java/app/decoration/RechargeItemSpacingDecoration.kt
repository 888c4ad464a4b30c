package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same insets on its four sides (pixels), e.g. the recharge amount grid's
 * 12dp above and below and 7dp left and right. The arguments come in the order top, right, left,
 * bottom.
 */
class RechargeItemSpacingDecoration(
    private val top: Int,
    private val right: Int,
    private val left: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(left, top, right, bottom)
    }
}
