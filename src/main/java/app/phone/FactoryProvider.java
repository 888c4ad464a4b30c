/*
 * Builds values on demand, picked by kind: an SDK API service, several adapters, empty observable
 * holders or LiveData, and a default taken from DiscoveryFragment.
 */
package app.phone;

import androidx.lifecycle.MutableLiveData;

import com.ld.help.fragment.DiscoveryFragment;
import com.ld.welfare.pop.PopWelfareSign;
import com.ld.obdeza.api.ApiUserSdkService;
import com.ld.obdeza.dialog.YunLeftDiUIDialog;
import com.ld.obdeza.pop.PopLeftFPSAdapter;
import com.brireria.cloudphonenet.ui.recall.RecallActivity;
import com.brireria.cloudphonenet.ui.recall.RecallAdapter;

import kotlin.jvm.functions.Function0;

import app.api.ServiceFactory;
import app.log.ServiceLocator;
import app.observable.ObservableValue;

public final class FactoryProvider implements Function0 {
    public final int kind;

    public FactoryProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Unlike the default factory used for the home API, this service factory is bound
                // to the release SDK URL that the API server reports, so ApiUserSdkService calls
                // go to that base address.
                return ServiceFactory.getInstance(ServiceLocator.getApiServer().getReleaseSdkUrl()).createService(ApiUserSdkService.class);
            case 1:
                int i = RecallActivity.NONE;
                return new RecallAdapter();
            case 2:
                return new ObservableValue<>();
            case 3:
                return new ObservableValue<>();
            case 4:
                return new com.ld.welfare.adapter.NewCheckInAdapter();
            case 5:
                return new ObservableValue<>();
            case 6:
                int defaultCode = YunLeftDiUIDialog.initialValue;
                return new PopLeftFPSAdapter();
            case 7:
                return new MutableLiveData<>();
            default:
                // Any kind above 7 returns whatever DiscoveryFragment.lazySecondDefault gives.
                return DiscoveryFragment.lazySecondDefault();
        }
    }
}
