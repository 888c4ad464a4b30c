/*
 * Click handler that switches the authorize-record screen's view pager to the fixed tab index the
 * listener was built with.
 */
package app.callbacks2;

import android.view.View;

import com.ld.obdeza.activity.AuthorizeRecordActivity;

public final class AuthorizeRecordTabClickListener implements View.OnClickListener {

    public final AuthorizeRecordActivity activity;
    /**
     * Index handed straight to setCurrentItem; no range check is done here.
     */
    public final int tabIndex;

    public AuthorizeRecordTabClickListener(AuthorizeRecordActivity activity, int i) {
        this.activity = activity;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        final AuthorizeRecordActivity activity = this.activity;
        final int tabIndex = this.tabIndex;
        activity.getMBinding().viewpager.setCurrentItem(tabIndex);
    }
}
