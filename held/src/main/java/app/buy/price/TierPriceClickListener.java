package app.buy.price;

import android.view.View;

import com.ld.common.bean.TierPriceBean;

/**
 * Forwards a tier click to the binder's onTierClick callback.
 */
public final class TierPriceClickListener implements View.OnClickListener {
    public final TierPriceBinder host;
    public final TierPriceBean tier;

    public TierPriceClickListener(TierPriceBinder host, TierPriceBean tier) {
        this.host = host;
        this.tier = tier;
    }

    @Override
    public final void onClick(View it) {
        TierPriceBean clickedTier = tier;
        // Invoked with the tier bound when the listener was created and its position in the list.
        host.onTierClick.invoke(clickedTier, host.getData().indexOf(clickedTier));
    }
}
