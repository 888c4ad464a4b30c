/*
 * Focus listener that recolours the normal border of the verify-code container on the
 * security-email screen: one color while the field has focus, another once focus leaves.
 */
package app.callbacks2;

import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.ld.common.R;
import com.ld.obdeza.activity.ValidateSecurityEmailActivity;
import com.ruffian.library.widget.helper.RBaseHelper;

public final class EmailFocusBorderListener implements View.OnFocusChangeListener {

    public final ValidateSecurityEmailActivity activity;

    public EmailFocusBorderListener(ValidateSecurityEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        final ValidateSecurityEmailActivity activity = this.activity;
        RBaseHelper helper = activity.getBinding().rlVerifyCodeContainer.getHelper();
        if (hasFocus) {
            helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D));
            // Returning here keeps the unfocused color below from overwriting the focused one.
            return;
        }
        helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_DFDFDF));
    }
}
