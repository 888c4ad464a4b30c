/*
 * Produces a value on demand, choosing the branch by the index fixed at construction, so each
 * instance runs the same branch on every invoke. Indices 1, 3, 4 and 6 build a new object on each
 * call, and 0 asks CommentView for a view model. Index 2 reads a stored flag, while 5 and every
 * other index start a navigation and return Unit.
 */
package app.adapter;

import app.config.KeyValueStore;

import com.ld.comment.view.CommentView;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.device.timer.DeviceTimerTaskActivity;
import com.ld.device.timer.adapter.TimerTaskAdapter;
import com.ld.mine.activity.SettingActivity;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.adapter.PhoneListSimpleAdapter;
import com.ld.obdeza.dialog.YunLeftDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.observable.ObservableValue;

public final class LazyProviderB implements Function0 {
    public final int index;

    public LazyProviderB(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return CommentView.createViewModel();
            case 1:
                return new ObservableValue();
            case 2:
                // Reads key_is_silence from the shared store with a default of false, and the
                // result is returned boxed. A store built without an MMKV instance also yields
                // false.
                return KeyValueStore.getInstance().getBoolean("key_is_silence", false);
            case 3:
                return new ArrayList();
            case 4:
                int i = DeviceTimerTaskActivity.DEFAULT_INDEX;
                return new TimerTaskAdapter();
            case 5:
                int i2 = IpProxyListActivity.INITIAL_PAGE;
                LauncherArouterHelper.launchIpProxyBatchUnbind();
                return Unit.INSTANCE;
            case 6:
                int i3 = YunLeftDialog.ZERO;
                return new PhoneListSimpleAdapter();
            // Any index other than 0 to 6 lands here. Every open activity is told to finish before
            // launchMain is called, so the main screen is launched after the existing screens have
            // been asked to close.
            default:
                int i4 = SettingActivity.DEFAULT_INDEX;
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                LauncherArouterHelper.launchMain();
                return Unit.INSTANCE;
        }
    }
}
