/*
 * Performs one of several deferred view updates as a Runnable, picked by action, with the untyped
 * first and second values cast inside run(). Action 2 looks for the furthest completely visible
 * item of a staggered grid and re-enables automatic loading on a load-more helper when that item
 * is not the last one. The default branch sets a subscription list and its root to match-parent or
 * wrap-content width, depending on how many price items the adapter holds. The argument types must
 * match the action, or run() throws.
 */
package app.dispatch

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ld.obdeza.pop.SyncConfirmPopup
import app.recycler.LoadMoreHelper
import app.buy.price.SubsPriceDelegate
import ui.binding3.CheckBoxRowBinding
import ui.binding3.SubscriptionBinding

class DelayedScrollTask(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    override fun run() {
        val context = this.first
        val binding = this.second

        when (this.action) {
            0 -> SyncConfirmPopup.onConfirmClick(context as SyncConfirmPopup, binding as CheckBoxRowBinding)
            // Here first is the Uri and second the ImageView, the reverse of the other branches,
            // where first is the owning object.
            1 -> (binding as ImageView).setImageURI(context as Uri)
            2 -> {
                val layoutManager = context
                val loadMoreHelper: LoadMoreHelper = binding as LoadMoreHelper
                val flexBoxManager: StaggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager

                val spanCount = flexBoxManager.spanCount
                // Last completely visible item position of each span, in span order.
                val positions = flexBoxManager.findLastCompletelyVisibleItemPositions(null)

                // A value of -1 means no item is completely visible. It stays -1 when spanCount is
                // 0 or when every span reports RecyclerView.NO_POSITION, which is -1.
                var lastPositionVisible = -1

                if (spanCount != 0) {
                    for (position in positions) {
                        if (position > lastPositionVisible) {
                            lastPositionVisible = position
                        }
                    }
                }

                // For example, two spans reporting 7 and 9 with 10 items give a maximum of 9, and
                // 9 + 1 equals 10, so the last item is fully visible and autoLoadMore is left
                // alone. With 20 items it is set to true. This branch never sets it to false.
                if (lastPositionVisible + 1 != loadMoreHelper.adapter.itemCount) {
                    loadMoreHelper.autoLoadMore = true
                }
            }

            else -> {
                val subsPriceDelegate = context as SubsPriceDelegate
                val bespokeListWatch = binding as SubscriptionBinding

                // With fewer than two price items (0 or 1), the list and root stretch to the
                // parent width through -1 (MATCH_PARENT). Two or more items let both size to their
                // content through -2 (WRAP_CONTENT).
                if (subsPriceDelegate.adapter.data.size < 2) {
                    with(bespokeListWatch.list) {
                        val params = layoutParams
                        params.width = -1
                        // Assigning layoutParams back is what makes the view request a new layout.
                        // Changing the width field alone would not be applied.
                        layoutParams = params
                    }

                    with(bespokeListWatch.root) {
                        val params: ViewGroup.LayoutParams = layoutParams
                        params.width = -1
                        layoutParams = params
                    }
                } else {
                    with(bespokeListWatch.list) {
                        val params = layoutParams
                        params.width = -2
                        layoutParams = params
                    }

                    with(bespokeListWatch.root) {
                        val params: ViewGroup.LayoutParams = layoutParams
                        params.width = -2
                        layoutParams = params
                    }
                }
            }
        }
    }
}
