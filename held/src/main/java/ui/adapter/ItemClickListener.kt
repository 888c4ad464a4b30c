package ui.adapter

import android.view.View

import com.lxj.easyadapter.MultiItemTypeAdapter

internal class ItemClickListener<T>(private val adapter: MultiItemTypeAdapter<T>, private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are dropped while adapter.w is null, and the position passed on is the adapter
        // position minus adapter.n.size.
        if (adapter.w != null) {
            val position = holder.getAdapterPosition() - adapter.n.size
            adapter.w!!.onItemClick(v, holder, position)
        }
    }
}
