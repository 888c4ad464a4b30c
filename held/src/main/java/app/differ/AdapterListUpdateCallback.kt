/*
 * Forwards list diff updates to a quick adapter, shifting every position by one when the adapter
 * has a header layout so that data index 0 maps to adapter position 1; removals also account for a
 * load-more row.
 */
package app.differ

import androidx.recyclerview.widget.ListUpdateCallback
import com.ld.base.rvadapter.BaseQuickAdapter

class AdapterListUpdateCallback (val adapter: BaseQuickAdapter<*, *>) : ListUpdateCallback {

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + (if (adapter.hasHeaderLayout()) 1 else 0),
            count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position + (if (adapter.hasHeaderLayout()) 1 else 0),
            count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition + (if (adapter.hasHeaderLayout()) 1 else 0),
            toPosition + (if (adapter.hasHeaderLayout()) 1 else 0))
    }

    override fun onRemoved(position: Int, count: Int) {
        when (val loadMoreHelper = adapter.loadMoreHelper){
            null -> adapter.notifyItemRangeRemoved(position + (if (adapter.hasHeaderLayout()) 1 else 0), count)
            else -> {
                // When the list becomes empty, the load-more item is removed as well
                if (loadMoreHelper.canLoadMore() && adapter.itemCount == 0) {
                    // For example, with a header and load-more enabled, removing the last 3 items
                    // at position 0 notifies a range of count 4 starting at position 1, covering
                    // the extra row.
                    adapter.notifyItemRangeRemoved(position + (if (adapter.hasHeaderLayout()) 1 else 0),
                        count + 1)
                } else {
                    adapter.notifyItemRangeRemoved(position + (if (adapter.hasHeaderLayout()) 1 else 0),
                        count)
                }
            }
        }
    }
}
