/*
 * Click handler shared by two screens' tab headers: on a click it moves the screen's view pager to
 * a fixed page index. The kind value picks which screen the stored activity is cast to. The
 * activity passed in must match that kind, or the cast fails at click time rather than at
 * construction.
 */
package app.callbacks2;

import android.view.View;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.obdeza.activity.AuthorizeHistoryActivity;
import com.ld.obdeza.activity.CloudDiskActivity;

import ui.binding3.PagerScreenBinding;
import ui.binding3.TabPagerBinding;

public final class AuthorizeTabClickListener implements View.OnClickListener {

    /**
     * 0 selects the authorize-history screen; any other value selects the cloud-disk screen.
     */
    public final int kind;
    public final ViewBindingActivity activity;
    /**
     * Page index handed to setCurrentItem; it is not range-checked here.
     */
    public final int tabIndex;

    public AuthorizeTabClickListener(ViewBindingActivity activity, int i, int i2) {
        this.kind = i2;
        this.activity = activity;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final ViewBindingActivity viewBindingActivity = this.activity;
                ((PagerScreenBinding) ((AuthorizeHistoryActivity) viewBindingActivity).getMBinding()).viewPager
                        .setCurrentItem(this.tabIndex);
                break;
            default:
                final ViewBindingActivity viewBindingActivity2 = this.activity;
                ((TabPagerBinding) ((CloudDiskActivity) viewBindingActivity2).getMBinding()).viewPager
                        .setCurrentItem(this.tabIndex);
                break;
        }
    }
}
