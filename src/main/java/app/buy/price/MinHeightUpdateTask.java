/*
 * Stretches the price list's root view so it fills the RecyclerView from the item's top to the
 * bottom of the list, with a floor of 220dp. It does nothing while the item view is not a
 * RecyclerView child.
 */
package app.buy.price;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ranges.RangesKt;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.ui.adapter.BaseViewBindingAdapter;
import ui.binding3.PriceListBinding;

public final class MinHeightUpdateTask implements Runnable {
    public final BaseViewBindingAdapter.BindingViewHolder holder;
    public final PriceSkeletonBinder host;
    public final PriceListBinding heightHolder;

    public MinHeightUpdateTask(BaseViewBindingAdapter.BindingViewHolder holder, PriceSkeletonBinder host, PriceListBinding heightHolder) {
        this.holder = holder;
        this.host = host;
        this.heightHolder = heightHolder;
    }

    @Override
    public final void run() {
        BaseViewBindingAdapter.BindingViewHolder viewHolder = holder;
        Object parent = viewHolder.itemView.getParent();
        // A detached item has a null parent and any other parent type is treated the same way, so
        // the task quietly skips.
        if (!(parent instanceof RecyclerView)) {
            parent = null;
        }

        RecyclerView recyclerView = (RecyclerView)parent;
        if (recyclerView != null) {
            // Fill the space below the item, but never less than 220dp
            int minHeight = RangesKt.coerceAtLeast(recyclerView.getHeight() - viewHolder.itemView.getTop(), AutoSizeUtils.dp2px(host.getContext(), 220.0F));
            PriceListBinding binding = heightHolder;
            // Setting the minimum height requests a new layout, so it is only set when the value
            // actually changes.
            if (binding.getRoot().getMinimumHeight() != minHeight) {
                binding.getRoot().setMinimumHeight(minHeight);
            }
        }

    }
}
