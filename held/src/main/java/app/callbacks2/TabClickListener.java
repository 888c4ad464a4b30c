/*
 * Moves a tabbed activity's pager to a fixed page when a tab view is clicked. kind decides which
 * activity class the held activity is cast to, and so which pager in its binding is moved to
 * index.
 */
package app.callbacks2;

import android.view.View;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.message.MyMessageActivity;
import com.ld.obdeza.activity.PushFilesActivity;

import app.binding.ViewPagerTabBinding;
import message.MessageBinding;

@SuppressWarnings("unchecked")
public final class TabClickListener implements View.OnClickListener {
    /**
     * 0 means a PushFilesActivity and its pushTab; every other value means a MyMessageActivity and
     * its viewPager. A mismatched activity throws ClassCastException at click time, not at
     * construction.
     */
    public final int kind;
    public final ViewBindingActivity activity;
    public final int index;

    public TabClickListener(ViewBindingActivity activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PushFilesActivity pushFilesActivity = (PushFilesActivity) this.activity;
                int i = PushFilesActivity.zeroValue;
                ((ViewPagerTabBinding) pushFilesActivity.getMBinding()).pushTab.setCurrentItem(this.index);
                return;
            default:
                MyMessageActivity myMessageActivity = (MyMessageActivity) this.activity;
                int i2 = MyMessageActivity.tabIndex;
                ((MessageBinding) myMessageActivity.getMBinding()).viewPager.setCurrentItem(this.index);
                return;
        }
    }
}
