/*
 * Function0 factory whose construction-time mode picks what invoke builds: 0 creates a WelfareApi
 * service from the default ServiceFactory, 1 a new ObservableValue, and any other value a new
 * MutableLiveData.
 */
package app.supplier;

import androidx.lifecycle.MutableLiveData;

import com.ld.welfare.WelfareApi;

import app.api.ServiceFactory;
import app.observable.ObservableValue;
import kotlin.jvm.functions.Function0;

public final class LazySupplier implements Function0 {
    public final int switching_field;

    public LazySupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        // Each call creates a new instance; nothing is cached here, so two invokes never return
        // the same object.
        switch (this.switching_field) {
            case 0:
                return ServiceFactory.Companion.getDefaultInstance().createService(WelfareApi.class);
            case 1:
                return new ObservableValue<>();
            default:
                return new MutableLiveData<>();
        }
    }
}
