/*
 * Produces a value on demand for whichever variant the integer type selects, so one Function0
 * class serves as several lazy factories. Each call to invoke runs the selected branch again, so
 * the building branches hand back a new object every time and the type-4 branch repeats its side
 * effect.
 */
package app.config2;

import androidx.lifecycle.MutableLiveData;

import com.ld.common.server.IPopQueueServer;
import com.ld.mine.adapter.AppAdapter;

import app.area.AreaInfo;
import com.ld.common.server.PopTask;
import app.log.ServiceLocator;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import observable.ObservableValue;

public final class ValueFactory implements Function0 {
    /**
     * Fixed at construction; values 0 to 4 have their own branches and every other value falls to
     * the adapter default.
     */
    public final int type;

    public ValueFactory(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new MutableLiveData<>();
            case 1:
                return new ObservableValue<>();
            case 2:
                return new MutableLiveData<>();
            // Builds a new map from each listed area to its integer list on every call; areas
            // without an entry are absent, so looking them up yields null.
            case 3:
                return MapsKt.mapOf(TuplesKt.to(AreaInfo.SINGAPORE, CollectionsKt.listOf((Object[]) new Integer[]{72, 52, 53, 1, 9, 2, 31, 32})), TuplesKt.to(AreaInfo.TAI_WAN, CollectionsKt.listOf((Object[]) new Integer[]{52, 53, 54})), TuplesKt.to(AreaInfo.KOREA, CollectionsKt.listOf((Object[]) new Integer[]{9, 11, 1, 2, 17, 19, 20})), TuplesKt.to(AreaInfo.US, CollectionsKt.listOf((Object[]) new Integer[]{53, 52})), TuplesKt.to(AreaInfo.HONG_KONG, CollectionsKt.listOf((Object) 1)), TuplesKt.to(AreaInfo.NETHERLANDS, CollectionsKt.listOf((Object[]) new Integer[]{53, 52})), TuplesKt.to(AreaInfo.CHILE, CollectionsKt.listOf((Object[]) new Integer[]{1, 11})), TuplesKt.to(AreaInfo.JAPAN, CollectionsKt.listOf((Object) 53)));
            // Side-effect branch: pops the named task on the located pop-queue service and returns
            // Unit, since Function0 must return an object.
            case 4:
                ServiceLocator.getService(IPopQueueServer.class).pop(PopTask.GOOGLE_ORDER_SUPPLEMENT);
                return Unit.INSTANCE;
            default:
                return new AppAdapter();
        }
    }
}
