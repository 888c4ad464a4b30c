/*
 * Click listener that routes a click by its construction-time mode: 0 goes to
 * PopRedemptionCode.onActivationRecordClick, and any other value goes to
 * PopWelVip.onVipButtonClick.
 */
package app.click;

import android.view.View;

import com.ld.mine.pop.PopRedemptionCode;
import com.ld.welfare.pop.PopWelVip;

public final class WelfareVipClickListener implements View.OnClickListener {
    public final int switching_field;

    public WelfareVipClickListener(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onClick(View view) {
        // Every value other than 0 takes the default branch, so 1, 2 and -1 all behave the same.
        switch (this.switching_field) {
            case 0:
                PopRedemptionCode.onActivationRecordClick(view);
                return;
            default:
                PopWelVip.onVipButtonClick(view);
                return;
        }
    }
}
