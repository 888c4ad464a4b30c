package com.qiyukf;

import android.view.View;

/**
 * Callback for freeing a view's data before it is reused.
 */
public interface ViewRecycler {
    /**
     * Releases a view that is to be recycled.
     *
     * @param view the view that should release data
     */
    void reclaimView(View view);
}
