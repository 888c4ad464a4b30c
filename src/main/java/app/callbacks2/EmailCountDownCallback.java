package app.callbacks2;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.ld.common.R;
import com.ld.obdeza.activity.ValidateSecurityEmailActivity;

import app.coroutine.CommonExtKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Countdown on the validate page's obtain-code button, as for the change-email page: "Retry(30s)",
 * disabled and grey while it runs; plain "Retry", enabled and highlighted once it ends.
 */
public final class EmailCountDownCallback implements Function2<Long, Boolean, Unit> {

    public final ValidateSecurityEmailActivity activity;

    public EmailCountDownCallback(ValidateSecurityEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Long time, Boolean finish) {
        TextView button = activity.getBinding().tvValidateObtainCode;
        if (finish) {
            button.setText(activity.getString(R.string.retry));
            button.setTextColor(ColorUtils.getColor(R.color.color_FFB83D));
            CommonExtKtKt.enableView(button);
        } else {
            button.setText(activity.getString(R.string.retry) + "(" + time + "s)");
            button.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4));
            CommonExtKtKt.disableView(button);
        }
        return Unit.INSTANCE;
    }
}
