/*
 * Produces values on demand by kind: the home API service, a constant TRUE, a new DeviceRepository
 * or holder, the device DAO and a DiscoveryFragment default.
 */
package app.phone;

import androidx.lifecycle.MutableLiveData;

import com.ld.help.fragment.DiscoveryFragment;
import com.ld.obdeza.api.ApiHomeService;

import kotlin.jvm.functions.Function0;

import app.api.ServiceFactory;
import app.db.AppDatabaseConfig;
import app.observable.ObservableValue;

public final class ServiceFactory2 implements Function0 {
    public final int kind;

    public ServiceFactory2(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServiceFactory.getDefault().createService(ApiHomeService.class);
            case 1:
                return Boolean.TRUE;
            case 2:
                return new DeviceRepository();
            case 3:
                return new ObservableValue<>();
            case 4:
                return new ObservableValue<>();
            case 5:
                // Reads the device DAO from the database instance InstanceHolder returns; nothing
                // new is constructed here.
                return AppDatabaseConfig.InstanceHolder.getInstance().deviceDao();
            case 6:
                return new MutableLiveData<>();
            default:
                // Any kind above 6 returns DiscoveryFragment.lazyFirstDefault's result.
                return DiscoveryFragment.lazyFirstDefault();
        }
    }
}
