/*
 * Produces a value on demand, choosing the branch by the index fixed at construction, so each
 * instance runs the same branch on every invoke. Indices 0, 1 and 4 build a comment adapter, an
 * ObservableValue or a PopLeftFPSAdapter. Index 2 returns the current RegionConfig flag. Index 3
 * and every other index start a navigation through LauncherArouterHelper and return Unit.
 */
package app.adapter;

import com.ld.comment.view.CommentView;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.mine.activity.SettingActivity;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.dialog.YunLeftDialog;
import com.ld.obdeza.pop.PopLeftFPSAdapter;

import app.util.RegionConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import z6.ObservableValue;

public final class LazyProviderA implements Function0 {
    public final int index;

    public LazyProviderA(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any index outside 0 to 4 falls to default, so an unexpected value calls
        // launcherSecurityPassword(false) instead of failing.
        switch (this.index) {
            case 0:
                return CommentView.createAdapter();
            case 1:
                return new ObservableValue();
            case 2:
                Boolean value = RegionConfig.flag.getValue();
                value.booleanValue();
                return value;
            case 3:
                int i = IpProxyListActivity.INITIAL_PAGE;
                LauncherArouterHelper.launchIpProxyBatchBind();
                return Unit.INSTANCE;
            case 4:
                int i2 = YunLeftDialog.ZERO;
                return new PopLeftFPSAdapter();
            default:
                int i3 = SettingActivity.DEFAULT_VALUE;
                LauncherArouterHelper.launcherSecurityPassword(false);
                return Unit.INSTANCE;
        }
    }
}
