/*
 * Runs once per item after layout and only acts while the adapter is an Item2InnerReleaseAdapter
 * whose lastClickTime equals itemId and the holder is still bound. It raises the adapter's
 * spanCount, selectedCount and maxSelect to the largest measured root height, card height and
 * capped card width seen so far.
 */
package app.buy.price

import androidx.recyclerview.widget.RecyclerView
import com.ld.obdeza.adapter.Item2InnerReleaseAdapter
import app.ui.adapter.BaseViewBindingAdapter
import ui.binding3.ProductPriceBinding

class ItemSizeUpdater(
    val owner: PriceMixBinder,
    val itemId: Long,
    val holder: BaseViewBindingAdapter.BindingViewHolder,
    val binding: ProductPriceBinding,
    val density: Float
) : Runnable {
    override fun run() {
        val adapter = owner.adapter
        if (adapter is Item2InnerReleaseAdapter && adapter.lastClickTime == itemId && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            val rootView = binding.rootLayout
            val cardLayout = binding.rlContainer
            val actualHeight = rootView.measuredHeight
            val cardHeight = cardLayout.measuredHeight
            // Width is capped at 150dp; at density 3 that cap is 450px.
            val maxWidth = Math.min(cardLayout.measuredWidth, (density * 150f).toInt())

            var updated = false
            if (actualHeight > adapter.spanCount) {
                adapter.spanCount = actualHeight
                updated = true
            }
            if (cardHeight > adapter.selectedCount) {
                adapter.selectedCount = cardHeight
                updated = true
            }
            if (maxWidth > adapter.maxSelect) {
                adapter.maxSelect = maxWidth
                updated = true
            }
            // The checkable flag lets only the first update that raises a value post a refresh;
            // later updates grow the values but post nothing while checkable stays true.
            if (updated && !adapter.checkable) {
                adapter.checkable = true
                rootView.post(
                    AdapterRefreshTask(
                        adapter,
                        itemId
                    )
                )
            }
        }
    }
}
