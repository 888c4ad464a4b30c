/*
 * Supplies an object chosen by the kind set at construction. Kind 3 is an action rather than a
 * factory: it opens the IP proxy add screen through the router and returns Unit.
 */
package app.devicelist;

import androidx.lifecycle.MutableLiveData;

import app.api.ServiceFactory;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.adapter.SelectWithAreaAdapter;
import com.ld.obdeza.api.ApiHomeService;
import com.ld.obdeza.fragment.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.observable.ObservableValue;

public final class HomeSupplier implements Function0 {

    public final int kind;

    public HomeSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new MutableLiveData<>();

            case 1:
                return new ObservableValue<>();

            case 2:
                // Takes the ApiHomeService from the default service factory rather than from
                // Companion.getInstance.
                return ServiceFactory.getDefault().createService(ApiHomeService.class);

            case 3:
                final int KEY_INITIAL_PAGE = IpProxyListActivity.INITIAL_PAGE;
                LauncherArouterHelper.launchIpProxyAdd();
                return Unit.INSTANCE;

            case 4:
                // Returns whatever HomeFragment.popSysMsg produces, with no wrapping.
                return HomeFragment.popSysMsg();
        }

        // Kinds outside 0 to 4 get a new SelectWithAreaAdapter.
        return new SelectWithAreaAdapter();
    }
}
