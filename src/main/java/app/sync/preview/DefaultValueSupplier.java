/*
 * Function0 whose construction-time switching_field chooses what invoke returns: a call to d_2.g()
 * that yields Unit, a fixed list of eight regions, a new ObservableValue, a new SparseArray, a
 * list of the seven weekdays as RepeatBean entries, or a new OfficialAdapter.
 */
package app.sync.preview;

import android.util.SparseArray;

import com.ld.common.R;
import com.ld.device.timer.bean.RepeatBean;
import com.ld.message.fragment.OfficialAdapter;

import app.area.AreaInfo;
import app.coroutine.CommonExtKtKt;
import app.observable.ObservableValue;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int switching_field;

    public DefaultValueSupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            // Case 0 runs only for the side effect of the call and returns Unit, so callers get no
            // value back.
            case 0:
                com.blankj.utilcode.util.d_2.g();
                return Unit.INSTANCE;
            case 1:
                // The regions come back in exactly this order, and the list built by listOf from
                // an array has a fixed size.
                return CollectionsKt.listOf(new AreaInfo[]{AreaInfo.SINGAPORE, AreaInfo.US, AreaInfo.TAI_WAN, AreaInfo.KOREA,
                        AreaInfo.HONG_KONG, AreaInfo.NETHERLANDS, AreaInfo.CHILE, AreaInfo.JAPAN});
            // Cases 2 and 3 build a new empty container on every call, so separate callers never
            // share one.
            case 2:
                return new ObservableValue<>();
            case 3:
                return new SparseArray<>();
            case 4:
                // The week starts on Sunday with day number 7, then Monday 1 through Saturday 6;
                // each label is read from string resources at call time and every entry gets false
                // as its third argument.
                return CollectionsKt.listOf(new RepeatBean[]{new RepeatBean(7, CommonExtKtKt.getStringFromRes(R.string.timer_wee_sun), false),
                        new RepeatBean(1, CommonExtKtKt.getStringFromRes(R.string.timer_wee_mon), false),
                        new RepeatBean(2, CommonExtKtKt.getStringFromRes(R.string.timer_wee_tue), false),
                        new RepeatBean(3, CommonExtKtKt.getStringFromRes(R.string.timer_wee_wed), false),
                        new RepeatBean(4, CommonExtKtKt.getStringFromRes(R.string.timer_wee_thu), false),
                        new RepeatBean(5, CommonExtKtKt.getStringFromRes(R.string.timer_wee_fri), false),
                        new RepeatBean(6, CommonExtKtKt.getStringFromRes(R.string.timer_wee_sat), false)});
            // Any value above 4, or a negative one, falls through to a new OfficialAdapter.
            default:
                return new OfficialAdapter();
        }
    }
}
