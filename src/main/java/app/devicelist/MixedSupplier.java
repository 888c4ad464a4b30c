/*
 * Supplies an object or runs an action, chosen by the kind set at construction. Kinds 0 to 2 build
 * fresh holders or an image upload adapter. Kind 3 opens the IP proxy renew screen, and every
 * other kind records a purchase tracking event. Both actions return Unit.
 */
package app.devicelist;

import androidx.lifecycle.MutableLiveData;

import app.device2.PurchaseTracker;
import app.track.Tracker;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.adapter.UploadImgAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

import app.observable.ObservableValue;

public final class MixedSupplier implements Function0 {

    public final int kind;

    public MixedSupplier(int kind) {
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
                return new UploadImgAdapter();

            case 3:
                final int KEY_INITIAL_PAGE = IpProxyListActivity.INITIAL_PAGE;
                LauncherArouterHelper.launchIpProxyRenew();
                return Unit.INSTANCE;

        }
        final int zero = ObdeZaBuyNewActivity.ZERO;
        final PurchaseTracker tracker = PurchaseTracker.INSTANCE;
        // The event properties are the common ones, the package fields from
        // PurchaseTracker.currentPriceBean, and view_id set to confirm.
        JSONObject object = new JSONObject();
        PurchaseTracker.putCommonProps(object);
        PurchaseTracker.putPackageProps(object, PurchaseTracker.currentPriceBean, null, null);
        try {
            object.put("view_id", "confirm");
        } catch (JSONException e) {
            // Function0.invoke declares no checked exceptions, so the JSONException is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        // Sent as a click on the package_sold_out dialog under device_purchase.
        Tracker.INSTANCE.trackClickDialog("device_purchase", "package_sold_out", object);
        return Unit.INSTANCE;
    }
}
