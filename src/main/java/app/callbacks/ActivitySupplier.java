/*
 * Wraps five deferred actions behind Kotlin's Function0. The constructor fixes a target and an
 * integer type, and invoke casts the target to the class that type expects, then returns a value
 * or Unit.INSTANCE. A target of the wrong class for its type throws ClassCastException at the
 * cast.
 */
package app.callbacks;

import android.content.Context;

import com.ld.base.arch.base.android.refresh.BaseRefreshActivity;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.fragment.MineFragment;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.view.ServerLocaleItemBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ActivitySupplier implements Function0 {
    public final int type;
    public final Object target;

    public ActivitySupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return MineFragment.createOtherAdapter((Context) target);
            case 1:
                // Converts 1 dp to pixels for the binder's context; the int comes back boxed as an
                // Integer.
                return AutoSizeUtils.dp2px(((ServerLocaleItemBinder) target).getContext(), 1.0f);
            case 2:
                {
                    ObdeZaBuyNewActivity activity = (ObdeZaBuyNewActivity) target;
                    return activity.buildOrderPopup();
                }
            case 3:
                {
                    BaseRefreshActivity activity = (BuyRecordActivity) target;
                    activity.autoRefresh();
                    return Unit.INSTANCE;
                }
            default:
                // Any type other than 0 to 3, negative ones included, lands here and needs a
                // HomeFragment target.
                return HomeFragment.onResumeRefresh((HomeFragment) target);
        }
    }
}
