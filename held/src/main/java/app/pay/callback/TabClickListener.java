/*
 * Moves the DiscoveryFragment's pager to a fixed tab when the attached view is clicked.
 */
package app.pay.callback;

import com.ld.help.fragment.DiscoveryFragment;

/**
 * Click listener for DiscoveryFragment tab switching.
 */
public final class TabClickListener implements android.view.View.OnClickListener {

    private final DiscoveryFragment fragment;
    private final int tabIndex;

    public TabClickListener(DiscoveryFragment fragment, int index) {
        this.fragment = fragment;
        this.tabIndex = index;
    }

    @Override
    public void onClick(android.view.View v) {
        // The pager jumps straight to the tab index given when the listener was built.
        fragment.getMBinding().pager.setCurrentItem(tabIndex);
    }
}
