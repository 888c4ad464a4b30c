/*
 * Tab click listener that switches the upload screen's view pager to the page index fixed at
 * construction.
 */
package app.callbacks2;

import android.view.View;

import com.ld.obdeza.activity.YunUploadActivity;

public final class YunUploadTabClick implements View.OnClickListener {
    public final YunUploadActivity activity;
    public final int position;

    public YunUploadTabClick(final YunUploadActivity activity, final int position) {
        this.activity = activity;
        // One instance per tab; the index must be a valid page of the pager's adapter.
        this.position = position;
    }

    @Override
    public final void onClick(final View p0) {
        final int requestCode = YunUploadActivity.requestCode;
        this.activity.getMBinding().viewPager.setCurrentItem(this.position);
    }
}
