/*
 * Click listener whose behaviour is chosen by the integer given at construction; mode 0 forwards
 * the clicked view to PopRedemptionCode.onExtendDurationClick.
 */
package app.click;

import android.view.View;

import com.ld.mine.pop.PopRedemptionCode;
import com.ld.obdeza.activity.PreViewActivity;

public final class ModeClickListener implements View.OnClickListener {
    public final int switching_field;

    public ModeClickListener(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onClick(View view) {
        // The mode is fixed for each instance, so one class can serve several buttons, each built
        // with its own value.
        switch (this.switching_field) {
            case 0:
                PopRedemptionCode.onExtendDurationClick(view);
                return;
            default:
                int i = PreViewActivity.DEFAULT_INDEX;
                return;
        }
    }
}
