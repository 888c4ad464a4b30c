/*
 * On touch-down, when the shared drag state is unlocked, passes the row's ViewHolder (read from
 * the BaseQuickAdapter view tag) to the item touch helper if dragging is enabled.
 */
package app.recycler

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.R

class DragTouchListener(private val dragState: DragState) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!dragState.locked) {
                if (dragState.dragEnabled) {
                    dragState.itemTouchHelper.l(
                        // 得到当前的ViewHolder
                        v.getTag(R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder
                    )
                }
                // Down is consumed whenever unlocked, even with dragging disabled; every other
                // event returns false.
                return true
            }
        }
        return false
    }
}
