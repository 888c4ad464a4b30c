package app.mine.listener;

import com.ld.mine.databinding.ActNewMineDeviceBinding;

import com.ld.mine.activity.NewMineDeviceActivity;

/**
 * Click listener for NewMineDeviceActivity tab switching.
 */
public final class DeviceTabClickListener implements android.view.View.OnClickListener {

    private final NewMineDeviceActivity activity;
    private final int tabIndex;

    public DeviceTabClickListener(NewMineDeviceActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    /**
     * The binding is cast to ActNewMineDeviceBinding because getMBinding returns the activity's generic
     * binding type; the pager moves to this listener's tab index.
     */
    @Override
    public void onClick(android.view.View v) {
        activity.getMBinding().vpMineDevice.setCurrentItem(tabIndex);
    }
}
