/*
 * A stateless listener: every click hands its view to PopPaymentMethod.onWalletClick, so one
 * instance can serve many views.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.pop.PopPaymentMethod;

/**
 * Forwards clicks to {@link PopPaymentMethod}.
 */
public final class PaymentTipClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PopPaymentMethod.onWalletClick(view);
    }
}
