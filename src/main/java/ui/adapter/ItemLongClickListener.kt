package ui.adapter

import android.view.View

import com.lxj.easyadapter.MultiItemTypeAdapter

internal class ItemLongClickListener<T>(private val adapter: MultiItemTypeAdapter<T>, private val holder: ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Without adapter.onItemClickListener the method returns false, so the long click is reported as not
        // consumed.
        if (adapter.onItemClickListener != null) {
            val position = holder.getAdapterPosition() - adapter.headerViews.size
            return adapter.onItemClickListener!!.onItemLongClick(v, holder, position)
        }
        return false
    }
}
