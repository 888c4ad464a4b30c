/*
 * Adapts one of two click handlers to View.OnClickListener. The creator fixes the selector, target
 * and argument, and each click passes those two objects plus the clicked view to the chosen static
 * handler.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.pop.PopIpProxyFilter;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;

import java.util.List;

/**
 * Each instance stores its target and a selector, and {@link #onClick} branches on the selector.
 */
public final class IndexedCardClickListener implements View.OnClickListener {
    public final Object target;
    public final Object arg;

    public final int kind;

    public IndexedCardClickListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopIpProxyFilter.onStatusChipClick((PopIpProxyFilter) target, (PopIpProxyFilter.StatusChip) arg, view);

                break;
            // Any selector but 0 goes to the card handler, which expects a
            // MsgViewHolderCardMessage target and a List arg.
            default:
                MsgViewHolderCardMessage.a((MsgViewHolderCardMessage) target, (List) arg, view);
                break;
        }
    }
}
