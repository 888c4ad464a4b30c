/*
 * Builds values on demand, with kind choosing the result. The results are API services, adapters,
 * empty observable holders, a SparseArray, and a value built from a fixed prefix and the uid from
 * LoginManager2. Nothing is cached here, so each invoke asks for its object again.
 */
package app.phone;

import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.welfare.adapter.ExchangeAdapter;
import com.ld.welfare.component.CorSelectAllDeviceActivity;
import com.ld.welfare.record.ExchangeRecordActivity;
import com.ld.obdeza.api.ApiHomeService;
import com.ld.obdeza.pop.PopLeftDialog;

import kotlin.jvm.functions.Function0;

import app.api.ServiceFactory;
import login.LoginManager2;
import app.observable.ObservableValue;

public final class AdapterFactory implements Function0 {
    public final int kind;

    public AdapterFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceFactory.getDefault().createService(ApiHomeService.class);
            case 1:
                // Passes the prefix "refrigerant_ad_key_" and LoginManager2's uid to b and returns
                // its result unchanged.
                return androidx.constraintlayout.motion.widget.d_2.b("refrigerant_ad_key_", LoginManager2.getInstance().getUid());
            case 2:
                return PopLeftDialog.createFpsAdapter();
            case 3:
                return new SparseArray<>();
            case 4:
                int selectCode = CorSelectAllDeviceActivity.DEFAULT_CODE;
                // The adapter is returned with compactTime already true, so callers never see it
                // with its default value.
                CommonDeviceAdapter commonDeviceAdapter = new CommonDeviceAdapter();
                commonDeviceAdapter.compactTime = true;
                return commonDeviceAdapter;
            case 5:
                return new ObservableValue<>();
            case 6:
                return new ObservableValue<>();
            case 7:
                int recordCode = ExchangeRecordActivity.ZERO;
                return new ExchangeAdapter();
            case 8:
                return new ObservableValue<>();
            default:
                // Any kind above 8 gives an empty MutableLiveData whose value stays null until
                // set.
                return new MutableLiveData<>();
        }
    }
}
