/*
 * Produces a value on demand, choosing the branch by the index fixed at construction, so each
 * instance runs the same branch on every invoke. Indices 3 to 6 and 8 build new LiveData,
 * ObservableValue or DataHolder objects, and 2 builds a new date formatter. Index 7 creates a
 * WelfareApi service from the default ServiceFactory, 1 returns a handler from
 * LauncherArouterHelper, 0 returns an empty string, and any other index returns the global API
 * from ServiceLocator.
 */
package app.track;

import androidx.lifecycle.MutableLiveData;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.welfare.WelfareApi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.data.DataHolder;

import kotlin.jvm.functions.Function0;

import app.api.ServiceFactory;

import app.log.ServiceLocator;

import app.observable.ObservableValue;

public final class LazyFactory implements Function0 {
    public final int index;

    public LazyFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return "";
            case 1:
                return LauncherArouterHelper.launchAppMsgOtherHandler();
            case 2:
                // Each call builds its own formatter, and SimpleDateFormat instances are not
                // thread-safe. Fixing the zone to Asia/Shanghai (UTC+8) makes epoch 0 format as
                // 1970-01-01 08:00:00 on any device, and Locale.ENGLISH keeps the output
                // independent of the device language.
                DateFormat instance = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                instance.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                return instance;
            case 3:
                return new MutableLiveData();
            case 4:
                return new ObservableValue();
            case 5:
                return new MutableLiveData();
            case 6:
                return new DataHolder();
            case 7:
                return ServiceFactory.getDefault().createService(WelfareApi.class);
            case 8:
                return new MutableLiveData();
            default:
                return ServiceLocator.getApiProvider().obtainGlobalApi();
        }
    }
}
