/*
 * Adapts one of three click handlers to View.OnClickListener. The selector picks the handler, and
 * each click passes the stored target and argument together with the clicked view.
 */
package app.dispatch;

import android.view.View;

import app.binding.CommentPopupBinding;

import com.ld.common.ui.view.PopComment;
import com.ld.growing.ui.adapter.GameListAdapter;
import com.ld.obdeza.pop.PopIpProxyFilter;

/**
 * Each instance stores its target and a selector, and {@link #onClick} branches on the selector.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopIpProxyFilter.onProviderChipClick((PopIpProxyFilter) target, (PopIpProxyFilter.ProviderChip) arg, view);
                break;
            case 1:
                // Here target is the view holder and arg is the adapter, matching the parameter
                // order of handleItemClick.
                GameListAdapter.handleItemClick((GameListAdapter.GameViewHolder) target, (GameListAdapter) arg, view);
                break;
            // Selector 2 and any other value expect a PopComment target and its
            // CommentPopupBinding.
            default:
                PopComment.onCommentClick((PopComment) target, (CommentPopupBinding) arg, view);
                break;
        }
    }
}
