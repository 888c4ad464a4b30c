/*
 * Binds the empty-state row of the price list and, after layout, stretches it to fill the list
 * height below its own top edge.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.bean.PriceEmptyBean
import ui.binding3.ItemRootBinding

class EmptyPriceBinder : BaseViewBindingAdapter() {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder as BindingViewHolder
        item as PriceEmptyBean
        val binding = viewHolder.viewBinding as ItemRootBinding
        binding.run {
            // Reset to 0 first so that a recycled view does not keep the height from an earlier
            // layout.
            root.minimumHeight = 0
            root.post {
                // 空视图撑满列表剩余高度
                val recyclerView = viewHolder.itemView.parent as? RecyclerView ?: return@post
                // For example, a list 1600 px high with the item's top at 1200 gives a minimum
                // height of 400.
                root.minimumHeight = recyclerView.height - viewHolder.itemView.top
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemRootBinding.bind(layoutInflater.inflate(R.layout.item_buy_prices_empty, parent, false))
    }
}
