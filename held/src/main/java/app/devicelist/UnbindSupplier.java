/*
 * Supplies an object chosen by the kind given at construction, building a new one on each invoke.
 */
package app.devicelist;

import androidx.lifecycle.MutableLiveData;

import com.ld.smile.login.model.LoginModel;
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity;
import com.ld.obdeza.adapter.SelectDeviceNewAdapter;

import kotlin.jvm.functions.Function0;

public final class UnbindSupplier implements Function0 {

    public final int kind;

    public UnbindSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 starts at false rather than empty, so getValue returns false instead of
                // null before anything is posted.
                return new MutableLiveData<>(false);

            case 1:
                return new MutableLiveData<>();

            case 2:
                return new LoginModel();
        }

        // Any kind other than 0 to 2 falls through to here and gets a new SelectDeviceNewAdapter.
        final int REQUEST_CODE = IpProxyBatchUnbindDeviceActivity.REQUEST_CODE;
        return new SelectDeviceNewAdapter();
    }
}
