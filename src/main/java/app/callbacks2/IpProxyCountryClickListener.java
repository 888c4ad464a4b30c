/*
 * Click handler for the country field on the proxy purchase screen. It asks the filter for the
 * unique countries in the loaded options, narrowed by the selected IP type when one is chosen. It
 * then opens a country-selector popup over that list with the current area preselected. The picked
 * country comes back through a country-selected callback bound to the activity. When the list is
 * empty the click does nothing.
 */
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

public final class IpProxyCountryClickListener implements View.OnClickListener {

    public final IpProxyPurchaseActivity activity;

    public IpProxyCountryClickListener(IpProxyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final BaseActivity2 activity = this.activity;
        IpProxyOptionRespV2 options =
                ((IpProxyPurchaseViewModel) activity.getViewModel()).getOptionResp().getValue();
        IpTypeOption ipType = ((IpProxyPurchaseViewModel) activity.getViewModel()).getSelectedIpType();
        // With no IP type selected, null is passed, so the filter gets no type value to narrow by.
        List list = IpProxyFilter.INSTANCE.uniqueCountries(options, ipType != null ? ipType.getValue() : null);
        if (list.isEmpty()) {
            return;
        }
        // Popup settings: dismiss on back press or outside touch, shadow background without blur,
        // no anchor view or touch point, corner radius 15, move up for the keyboard, request
        // focus, drag enabled, and the view kept rather than destroyed on dismiss.
        PopupInfo popupInfo = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.isDismissOnBackPressed = enabled;
        popupInfo.isDismissOnTouchOutside = enabled;
        popupInfo.autoDismiss = enabled;
        popupInfo.hasShadowBg = enabled;
        Boolean disabled = Boolean.FALSE;
        popupInfo.atView = null;
        popupInfo.touchPoint = null;
        popupInfo.borderRadius = 15.0F;
        popupInfo.hasBlurBg = disabled;
        popupInfo.isMoveUpToKeyboard = enabled;
        popupInfo.isRequestFocus = enabled;
        popupInfo.maxWidth = 0;
        popupInfo.autoFocusEditText = enabled;
        popupInfo.hasNavigationBar = true;
        popupInfo.enableDrag = true;
        popupInfo.isDestroyOnDismiss = false;
        popupInfo.keepScreenOn = false;
        popupInfo.shadowBgColor = 0;
        BasePopupView popupView = new PopIpProxyCountrySelector(activity, list,
                ((IpProxyPurchaseViewModel) activity.getViewModel()).getSelectedArea(),
                new CountrySelectedCallback(activity, 0));
        // The settings are attached before show, so they apply to this display.
        popupView.popupInfo = popupInfo;
        popupView.show();
    }
}
