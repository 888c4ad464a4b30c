/*
 * No-argument callback that stores a chosen package as the selection in the purchase view model
 * and then refreshes the activity's package list with the list it was built with.
 */
package app.callbacks2;

import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean;
import com.ld.obdeza.activity.IpProxyPurchaseActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IpProxyPurchaseCallback implements Function0<Unit> {

    public final IpProxyPurchaseActivity activity;
    public final IpProxyPackageBean packageBean;
    public final List packageList;

    public IpProxyPurchaseCallback(IpProxyPurchaseActivity activity, IpProxyPackageBean packageBean, List list) {
        this.activity = activity;
        this.packageBean = packageBean;
        this.packageList = list;
    }

    @Override
    public final Unit invoke() {
        final IpProxyPurchaseActivity activity = this.activity;
        // The selection is stored first, so updatePackageList runs after the view model already
        // holds the new package.
        activity.getViewModel().setSelectedPackage(packageBean);
        activity.updatePackageList(packageList);
        return Unit.INSTANCE;
    }
}
