/*
 * Click handler for one proxy entry on the renew screen: it records that entry's id as the
 * selected proxy in the screen's view model and asks the activity to refresh its renew details.
 * Clicks on an entry without an id, or on the entry already selected, do nothing, so repeated taps
 * cause no extra refresh.
 */
package app.callbacks2;

import android.view.View;

import com.ld.comm.api.bean.ipproxy.IpProxyBean;
import com.ld.obdeza.activity.IpProxyRenewActivity;

import app.devicelist.IpProxyRenewViewModel2;

public final class IpProxyRenewClickListener implements View.OnClickListener {

    public final IpProxyBean bean;
    public final IpProxyRenewActivity activity;

    public IpProxyRenewClickListener(IpProxyBean ipProxyBean, IpProxyRenewActivity ipProxyRenewActivity) {
        this.bean = ipProxyBean;
        this.activity = ipProxyRenewActivity;
    }

    @Override
    public final void onClick(View view) {
        Integer id = this.bean.getId();
        if (id != null) {
            int intValue = id;
            final IpProxyRenewActivity activity = this.activity;
            Integer selectedId = ((IpProxyRenewViewModel2) activity.getViewModel()).selectedProxyId;
            // Only react when a different proxy gets selected
            if (selectedId == null || selectedId.intValue() != intValue) {
                ((IpProxyRenewViewModel2) activity.getViewModel()).selectedProxyId = id;
                // The view model is updated first, so the new selection is already stored when
                // refreshRenewInfo runs.
                activity.refreshRenewInfo();
            }
        }
    }
}
