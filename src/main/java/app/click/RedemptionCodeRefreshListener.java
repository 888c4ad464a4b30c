/*
 * Stateless click listener that forwards every clicked view to PopRedemptionCode.onBuyCodeClick.
 */
package app.click;

import android.view.View;

import com.ld.mine.pop.PopRedemptionCode;

public final class RedemptionCodeRefreshListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PopRedemptionCode.onBuyCodeClick(view);
    }
}
