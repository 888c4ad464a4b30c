package app.callbacks2;

import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2;
import com.ld.comm.api.bean.ipproxy.IpTypeOption;
import com.ld.comm.api.bean.ipproxy.OptionItem;
import com.ld.obdeza.activity.IpProxyPurchaseActivity;

import app.device4.IpProxyFilter;
import app.devicelist.IpProxyPurchaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Country confirmed in the IP proxy country selector; type 0 (the only one) is the purchase page.
 * A new country re-resolves the provider for the current IP type and that provider's value, drops
 * the chosen package and reloads prices, as the IP type and provider chips do; the same country
 * again only redraws the option views.
 */
public final class CountrySelectedCallback implements Function1<OptionItem, Unit> {

    public final Object target;
    public final int type;

    public CountrySelectedCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final Unit invoke(OptionItem country) {
        IpProxyPurchaseActivity activity = (IpProxyPurchaseActivity) this.target;
        IpProxyPurchaseViewModel v = activity.getViewModel();
        IpProxyOptionRespV2 resp = v.optionsLiveData().getValue();
        if (resp != null && !IpProxyFilter.INSTANCE.valuesEqual(v.getSelectedArea(), country)) {
            v.setSelectedArea(country);
            IpTypeOption ipType = v.getSelectedIpType();
            v.setSelectedProvider(IpProxyFilter.INSTANCE.resolveProvider(resp, ipType != null ? ipType.getValue() : null,
                    country.getValue(), v.getSelectedProvider()));
            v.setSelectedValue(IpProxyPurchaseViewModel.Companion.resolveSelection(
                    IpProxyFilter.INSTANCE.bandWidths(v.getSelectedProvider()), v.getSelectedValue()));
            v.setCachedResult(null);
            v.onSelectionChanged();
        }
        activity.refreshOptionViews();
        return Unit.INSTANCE;
    }
}
