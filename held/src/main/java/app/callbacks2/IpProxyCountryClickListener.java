package app.callbacks2;

import android.view.View;

import app.base.BaseActivity2;
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2;
import com.ld.comm.api.bean.ipproxy.IpTypeOption;
import com.ld.obdeza.activity.IpProxyPurchaseActivity;
import com.ld.obdeza.pop.PopIpProxyCountrySelector;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import app.device4.IpProxyFilter;
import app.devicelist.IpProxyPurchaseViewModel;

import java.util.List;

/**
 * Opens the country selector for the currently selected IP type.
 */
public final class IpProxyCountryClickListener implements View.OnClickListener {

    public final IpProxyPurchaseActivity activity;

    public IpProxyCountryClickListener(IpProxyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final BaseActivity2 activity = this.activity;
        IpProxyOptionRespV2 options =
                (IpProxyOptionRespV2) ((IpProxyPurchaseViewModel) activity.getViewModel()).getOptionData().getValue();
        IpTypeOption ipType = ((IpProxyPurchaseViewModel) activity.getViewModel()).selectedIpType;
        // With no IP type selected, null is passed as the type value.
        List list = IpProxyFilter.filterCountries(options, ipType != null ? ipType.getValue() : null);
        // With no countries to offer, no popup is shown.
        if (list.isEmpty()) {
            return;
        }
        PopupInfo popupInfo = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.a = enabled;
        popupInfo.b = enabled;
        popupInfo.c = enabled;
        popupInfo.d = enabled;
        Boolean disabled = Boolean.FALSE;
        popupInfo.e = null;
        popupInfo.f = null;
        popupInfo.h = 15.0F;
        popupInfo.i = disabled;
        popupInfo.k = enabled;
        popupInfo.l = enabled;
        popupInfo.m = 0;
        popupInfo.n = enabled;
        popupInfo.o = true;
        popupInfo.p = true;
        popupInfo.q = false;
        popupInfo.r = false;
        popupInfo.s = 0;
        BasePopupView popupView = new PopIpProxyCountrySelector(activity, list,
                ((IpProxyPurchaseViewModel) activity.getViewModel()).selectedCountry,
                new CountrySelectedCallback(activity, 0));
        // The configured popup info must be attached before show() is called.
        popupView.popupInfo = popupInfo;
        popupView.show();
    }
}
