/*
 * Tab click listener that moves the device selection pager to the page index it was built with.
 */
package app.callbacks2;

import android.view.View;

import com.ld.obdeza.activity.SelectDeviceNewActivity;

public final class SelectDeviceTabClick implements View.OnClickListener {
    public final SelectDeviceNewActivity activity;
    /**
     * Fixed per listener, so each tab gets its own instance; the index should be a valid page of
     * the pager.
     */
    public final int position;

    public SelectDeviceTabClick(final SelectDeviceNewActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final View p0) {
        final int defaultPage = SelectDeviceNewActivity.defaultPage;
        this.activity.getBinding().pager.setCurrentItem(this.position);
    }
}
