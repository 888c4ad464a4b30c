package ui.adapter

import android.view.View

import com.lxj.easyadapter.MultiItemTypeAdapter

internal class ItemClickListener<T>(private val adapter: MultiItemTypeAdapter<T>, private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are dropped while adapter.onItemClickListener is null, and the position passed on is the adapter
        // position minus adapter.headerViews.size.
        if (adapter.onItemClickListener != null) {
            val position = holder.getAdapterPosition() - adapter.headerViews.size
            adapter.onItemClickListener!!.onItemClick(v, holder, position)
        }
    }
}
