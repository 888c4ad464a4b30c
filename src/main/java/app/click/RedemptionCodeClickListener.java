/*
 * Stateless click listener that hands every clicked view to
 * PopRedemptionCode.onAddCloudPhoneClick.
 */
package app.click;

import android.view.View;

import com.ld.mine.pop.PopRedemptionCode;

public final class RedemptionCodeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PopRedemptionCode.onAddCloudPhoneClick(view);
    }
}
