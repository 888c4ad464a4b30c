// Stand-in for the EasyAdapter library (com.lxj.easyadapter), written for this project from its callers.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.ItemClickListener;
import ui.adapter.ItemLongClickListener;
import ui.adapter.ViewHolder;

/**
 * RecyclerView adapter whose rows are produced by item delegates: each item goes to the first
 * delegate that accepts it. Header views, if any, come before the items.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int HEADER_TYPE_BASE = 100000;

    /** Views shown above the items; item positions reported to listeners exclude them. */
    public final List<View> headerViews = new ArrayList<>();
    /** Receives clicks and long clicks on item rows; null ignores them. */
    public OnItemClickListener onItemClickListener;

    private final List<T> data;
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (data == null ? 0 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) return HEADER_TYPE_BASE + position;
        int index = position - headers;
        T item = data.get(index);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isThisType(item, index)) return i;
        }
        throw new IllegalStateException("No ItemDelegate accepts the item at position " + index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE) {
            return new ViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
        }
        int layoutId = delegates.get(viewType).getLayoutId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new ItemClickListener<>(this, holder));
        view.setOnLongClickListener(new ItemLongClickListener<>(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType >= HEADER_TYPE_BASE) return;
        int index = position - headerViews.size();
        delegates.get(viewType).bind(holder, data.get(index), index);
    }

    /** Item row clicks; positions exclude header views. */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }
}
