/*
 * Function0 that returns a new object chosen by id on each call: a shop adapter, a LiveData
 * starting at false, an empty ObservableValue, a map of character directionalities, a device
 * adapter or an API service; any other id yields the boxed Integer -1.
 */
package app.shop;

import androidx.lifecycle.MutableLiveData;

import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.welfare.adapter.LdShopAdapter;
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;
import com.brireria.cloudphonenet.net.ApiMainService;

import app.api.ServiceFactory;
import observable.ObservableValue;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class AdapterLazyFactory implements Function0 {
    public final int id;

    @Override public final Object invoke() {
        switch (id) {
            case 0: return new LdShopAdapter();
            case 1: return new MutableLiveData<Boolean>(Boolean.FALSE);
            case 2: return new ObservableValue<>();
            case 3: return new ObservableValue<>();
            case 4: {
                // Every directionality by its value.
                java.util.LinkedHashMap<Integer, CharDirectionality> byValue = new java.util.LinkedHashMap<>();
                // LinkedHashMap keeps the enum's declaration order; if two constants share a
                // value, the later one replaces the earlier.
                for (CharDirectionality d : CharDirectionality.values()) byValue.put(d.getValue(), d);
                return byValue;
            }
            case 5:
                int defaultValue = SelectAuthorizeDeviceActivity.defaultValue;
                return new CommonDeviceAdapter();
            case 6: return ServiceFactory.getDefaultInstance().createService(ApiMainService.class);
            // Returns -1 rather than null, so callers must not expect a particular type for
            // unknown ids.
            default: return -1;
        }
    } // end of invoke()

    public AdapterLazyFactory(int id) {
        this.id = id;
    }
} // end of class
