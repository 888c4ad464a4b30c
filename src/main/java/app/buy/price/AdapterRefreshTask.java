/*
 * Runs after a delay to end the adapter's checkable state, and refreshes the list only if no newer
 * request has replaced the one it was created for.
 */
package app.buy.price;

import com.ld.obdeza.adapter.Item2InnerReleaseAdapter;

public final class AdapterRefreshTask implements Runnable {
    public final Item2InnerReleaseAdapter adapter;
    public final long requestId;
    
    public AdapterRefreshTask(Item2InnerReleaseAdapter adapter, long requestId) {
        this.adapter = adapter;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // A newer request changed lastClickTime, so this task only clears the flag and leaves the
        // refresh to the newer one.
        if (adapter.lastClickTime != requestId) {
            adapter.checkable = false;
            return;
        }
        adapter.checkable = false;
        adapter.notifyDataSetChanged();
    }
}
