/*
 * Reacts to LiveData changes for four owners, with kind choosing the owner type and the reaction:
 * a claimed free trial, reloading timer tasks, resetting and reloading the proxy list, or the home
 * trial state for any other kind. Kinds 1 and 2 ignore the emitted value and react only to the
 * fact of a change.
 */
package app.dispatch;

import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.base.BaseActivity2;
import com.ld.device.timer.DeviceTimerTaskActivity;
import com.ld.device.timer.TimerViewModel;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopFreeTrialOrder;
import app.devicelist.IpProxyListViewModel;

public final class ObserverDispatcher implements Observer {

    public final int kind;
    public final LifecycleOwner owner;

    public ObserverDispatcher(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PopFreeTrialOrder.onFreeTrialClaimed((PopFreeTrialOrder) owner, (Boolean) value);
                break;
            case 1:
                {
                    BaseActivity2 activity = (DeviceTimerTaskActivity) owner;
                    ((TimerViewModel) activity.getViewModel()).loadTasks();
                    break;
                }
            case 2:
                {
                    IpProxyListActivity activity = (IpProxyListActivity) owner;
                    Boolean changed = (Boolean) value;
                    // Reset paging, filters and the search box, then reload the list
                    IpProxyListViewModel viewModel = activity.getViewModel();
                    viewModel.initPage(true);
                    // A null token removes every pending callback and message on the search
                    // handler, so a search queued by earlier typing cannot run after the reset.
                    activity.searchHandler.removeCallbacksAndMessages(null);
                    activity.getViewModel().setFilterText(null);
                    activity.getViewModel().setFilterOption(null);
                    activity.setSearchKeyword(null);
                    TextView searchInput = activity.getBinding().searchInput;
                    TextWatcher watcher = activity.getSearchWatcher();
                    // The watcher is detached while the box is cleared and reattached afterwards,
                    // so clearing the box does not start another search.
                    searchInput.removeTextChangedListener(watcher);
                    activity.getBinding().searchInput.setText("");
                    activity.getBinding().searchInput.addTextChangedListener(watcher);
                    activity.renderFilterTags();
                    // Any load still pending is cancelled before autoRefresh starts a fresh one
                    // from the page state reset above.
                    activity.cancelPendingLoad();
                    activity.getBinding().refreshLayout.autoRefresh();
                    break;
                }
            default:
                HomeFragment.onTrialStateChanged((HomeFragment) owner, (Boolean) value);
                break;
        }
    }

}
