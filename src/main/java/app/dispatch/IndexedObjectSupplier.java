/*
 * Acts as a factory keyed by the stored selector. Cases 1, 2, 3, 5 and the default construct fresh
 * objects on every invoke, so a caller that needs the same instance twice must keep the first
 * result. The other cases return whatever their static helper supplies.
 */
package app.dispatch;

import androidx.lifecycle.MutableLiveData;

import com.ld.comm.api.bean.wallet.PltBeanKt;
import com.ld.message.MyMessageActivity;
import com.ld.message.fragment.SysActFragment;
import com.ld.message.fragment.SysCommentFragment;
import com.ld.message.fragment.SysOfficialFragment;
import com.ld.welfare.pop.PopWelfare;
import com.ld.obdeza.pop.PopGroup;
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity;
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import me.kang.engine.arch.mvvm.ArchFragment;

import observable.ObservableValue;

/**
 * Each instance stores a selector, and {@link #invoke} branches on it.
 */
public final class IndexedObjectSupplier implements Function0 {
    public final int kind;

    public IndexedObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PopGroup.createListAdapter();
            case 1:
                return new ObservableValue<>();
            case 2:
                return new MutableLiveData<>();
            case 3:
                return new app.state.ValueHolder();
            case 4:
                return PopWelfare.createCpiAdapter();
            case 5:
                int defaultValue = MyMessageActivity.tabIndex;
                // The fragments come in a fixed order: official, then activity, then comment. A
                // new list holding new fragments is built on each call.
                return CollectionsKt.listOf(new ArchFragment[] { new SysOfficialFragment(), new SysActFragment(), new SysCommentFragment() });
            case 6:
                return PltBeanKt.createBigDecimal100();
            // Selector 7 and any other value yield a new AccountManagerAdapter.
            default:
                int i = AccountManagerActivity.DEFAULT_INDEX;
                return new AccountManagerAdapter();
        }
    }
}
