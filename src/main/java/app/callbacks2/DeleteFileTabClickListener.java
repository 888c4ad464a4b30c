/*
 * Click handler that moves the delete-file screen's view pager to the page index fixed when the
 * listener was created.
 */
package app.callbacks2;

import android.view.View;

import com.ld.obdeza.activity.DeleteFileActivity;

public final class DeleteFileTabClickListener implements View.OnClickListener {

    public final DeleteFileActivity activity;
    /**
     * Page index given unchanged to setCurrentItem; it is not checked against the page count.
     */
    public final int tabIndex;

    public DeleteFileTabClickListener(DeleteFileActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        final DeleteFileActivity activity = this.activity;
        final int tabIndex = this.tabIndex;
        activity.getMBinding().viewPager.setCurrentItem(tabIndex);
    }
}
