/*
 * Supplies values on demand, with kind choosing what invoke returns. Most kinds build a fresh
 * adapter, holder or registry, and kind 1 builds a table of DeviceOSVersion entries. Kinds 5 and 6
 * run an action and return Unit. Nothing is cached here, so each call repeats the work and callers
 * that want one shared value must keep the first result.
 */
package app.factory2;

import androidx.lifecycle.MutableLiveData;

import com.ld.common.bean.DeviceOSVersion;
import com.ld.common.server.ILDPayServer;
import app.banner.BannerAdapter;
import com.ld.help.pop.PopFeedback;
import com.ld.obdeza.activity.AuthorizeRecordActivity;
import com.ld.obdeza.adapter.BuyPriceAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.area.DeviceAreaRegistry;
import app.log.ServiceLocator;
import app.route.RouteNavigator;
import app.util.BusinessKit;
import app.observable.ObservableValue;

public final class DefaultValueProvider implements Function0 {
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PopFeedback.createInterestedAdapter();
            case 1:
                // Each putOsVersions call receives the builder, one DeviceOSVersion and its
                // integer codes; MapsKt.build then seals the builder into a read-only map keyed by
                // those integers.
                Map<Integer, DeviceOSVersion> map = MapsKt.createMapBuilder();
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_7_1, 1, 2);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_8_1, 3, 32, 31);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_10, 58, 55, 34, 53, 54, 35, 52);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_12, 74, 73, 72);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_9, 16, 9, 8);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_11, 14, 12, 11);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_14, 17, 19, 20);
                BusinessKit.putOsVersions(map, DeviceOSVersion.ANDROID_15, 91, 92, 93, 94);
                BusinessKit.putOsVersions(map, DeviceOSVersion.IOS_14, 101);
                return MapsKt.build(map);
            case 2:
                return new ObservableValue<>();
            case 3:
                // Starts at FALSE rather than null, so observers reading it before any post see a
                // definite Boolean.
                return new MutableLiveData<>(Boolean.FALSE);
            case 4:
                return new DeviceAreaRegistry();
            case 5:
                int defaultIndex = AuthorizeRecordActivity.DEFAULT_INDEX;
                // Opens the authorize-history page by route path and returns Unit, because
                // Function0 must return a value.
                RouteNavigator.navigate("/module_phone/authorize_history");
                return Unit.INSTANCE;
            case 6:
                LinkedHashMap linkedHashMap = ServiceLocator.serviceMap;
                // Triggers the pay server's balance refresh and returns Unit.
                ServiceLocator.getService(ILDPayServer.class).sendRefreshBalanceRequest();
                return Unit.INSTANCE;
            case 7:
                // The discovery page's banner adapter with the logo placeholder (nothing builds this
                // kind now; the page makes its own).
                return new BannerAdapter(0, com.ld.common.R.drawable.ic_placeholder_logo);
            default:
                // Any kind above 7 gives a new BuyPriceAdapter.
                return new BuyPriceAdapter();
        }
    }
}
