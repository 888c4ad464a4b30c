/*
 * Stateless click listener that passes each clicked view straight to
 * PopRedemptionCode.onCodeManagementClick.
 */
package app.click;

import android.view.View;

import com.ld.mine.pop.PopRedemptionCode;

public final class RedemptionCodeCopyListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PopRedemptionCode.onCodeManagementClick(view);
    }
}
