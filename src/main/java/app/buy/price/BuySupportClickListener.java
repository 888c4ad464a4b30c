/*
 * Opens the device support web page when clicked. The page URL is the config server's support URL
 * plus a query built from supportType and the view's context. Two tracking events are sent before
 * the page opens.
 */
package app.buy.price;

import android.content.Context;
import android.view.View;

import com.ld.common.constants.SpecialEvent;
import app.device4.CardQueryUrls;
import app.log.ServiceLocator;
import app.util.AdjustTracker;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;

public final class BuySupportClickListener implements View.OnClickListener {
    public final String supportParam;

    public final int supportType;

    public BuySupportClickListener(String supportParam, int supportType) {
        this.supportParam = supportParam;
        this.supportType = supportType;
    }

    @Override
    public final void onClick(View it) {
        // A null or empty supportParam makes the click do nothing; the value is only checked and
        // never used.
        if (supportParam != null && supportParam.length() != 0) {
            Context context = it.getContext();
            String args = CardQueryUrls.buildQuery(supportType, context);
            AdjustTracker.trackPlain("buy_support");
            AdjustTracker.trackEvent(SpecialEvent.EVENT_BUY_SUPPORT);
            LauncherArouterHelper.launchWeb(it.getContext().getString(R.string.buy_support_title), ServiceLocator.getConfigServer().obtainDeviceSupportUrl() + args, 100861);
        }
    }
}
