/*
 * Implements Kotlin's Function0 so one class can supply several unrelated values on demand, chosen
 * by the kind fixed at construction. Every invoke call runs that kind's branch again. Kinds 0 and
 * 1 ask ServiceFactory's default instance for API service implementations. Kind 3 looks up the
 * WebView package and writes BusinessKit.lastCheckTime. Kind 4 turns the strategy server's Android
 * tab configuration into type-and-category pairs.
 */
package app.factory;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import androidx.webkit.WebViewCompat;

import com.blankj.utilcode.util.Utils;

import com.ld.comm.api.DeviceApi;
import com.ld.common.bean.DeviceTypeTabBean;
import com.ld.help.api.ApiDiscoveryService;

import app.api.ServiceFactory;
import app.component.DefaultComponent;
import app.devicelist.CustomWishViewModel;
import app.log.ServiceLocator;
import app.login.AccountApiModel;
import app.util.BusinessKit;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ApiFactory implements Function0 {
    /**
     * invoke reads this on every call, and being final it cannot change after construction.
     */
    public final int kind;

    public ApiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and 1 build API services, 2 a DefaultComponent, 3 the loaded WebView package, 4
        // the Android tab categories; any other kind falls through to AccountApiModel.
        switch (this.kind) {
            case 0:
                return ServiceFactory.getDefaultInstance().createService(ApiDiscoveryService.class);
            case 1:
                return ServiceFactory.getDefaultInstance().createService(DeviceApi.class);
            case 2:
                return new DefaultComponent();
            case 3:
                Object obj = null;
                try {
                    // Any Throwable from the lookup, not only exceptions, is swallowed and leaves
                    // the result null.
                    obj = WebViewCompat.getCurrentWebViewPackage(Utils.getApp());
                } catch (Throwable th) {
                    obj = null;
                }
                PackageInfo packageInfo = (PackageInfo) obj;
                // Remember when the WebView package could not be resolved
                BusinessKit.lastCheckTime = packageInfo == null ? SystemClock.elapsedRealtime() : 0L;
                return packageInfo;
            case 4:
                Pair<Integer, List<Integer>> pair = ServiceLocator.getStrategyCompatServer()
                        .getTabConfiguration().get(DeviceTypeTabBean.ANDROID);
                // A missing ANDROID entry and a null id list both become an empty list, and the
                // method then returns an empty list.
                List<Integer> second = pair != null ? pair.getSecond() : null;
                if (second == null) {
                    second = CollectionsKt.emptyList();
                }
                Iterable iterable = (Iterable) second;
                // Presizes to the id count when the source is a Collection, otherwise to 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object next2 : iterable) {
                    int intValue = ((Number) next2).intValue();
                    arrayList.add(TuplesKt.to(Integer.valueOf(intValue), ServiceLocator.getStrategyCompatServer().type2Category(intValue)));
                }
                Iterable iterable2 = (Iterable) arrayList;
                ArrayList arrayList2 = new ArrayList();
                for (Object next3 : iterable2) {
                    // Drops ids whose category name is empty or whitespace only. For ids [1, 2]
                    // mapped to "Game" and " ", the result is [(1, "Game")].
                    if (!StringsKt.isBlank((CharSequence) ((Pair) next3).getSecond())) {
                        arrayList2.add(next3);
                    }
                }
                return arrayList2;
            default:
                return new AccountApiModel();
        }
    }

    /**
     * Selects kind 4, the Android tab-pair branch.
     */
    public ApiFactory(CustomWishViewModel appViewModel) {
        this.kind = 4;
    }
}
