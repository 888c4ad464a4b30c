/*
 * No-argument callback whose result depends on kind. 0 builds a countdown helper for the
 * security-email screen, wired to an email countdown callback. 1 builds a country phone helper for
 * the mobile login screen. Any other value logs that a home device preload for the card's id
 * succeeded and returns Unit. The target object must match the kind, since each branch casts it.
 */
package app.callbacks2;

import com.ld.comm.api.bean.global.CardRsp;
import com.ld.common.delegate.CountDownDelegate;
import com.ld.obdeza.activity.ValidateSecurityEmailActivity;
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity;

import app.phone2.CountryPhoneHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.log.ServiceLocator;

public final class MultiProviderCallback implements Function0 {

    public final int kind;
    public final Object target;

    public MultiProviderCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final ValidateSecurityEmailActivity validateSecurityEmailActivity = (ValidateSecurityEmailActivity) this.target;
                return new CountDownDelegate(validateSecurityEmailActivity,
                        new EmailCountDownCallback(validateSecurityEmailActivity));
            case 1:
                final LoginMobileActivity loginMobileActivity = (LoginMobileActivity) this.target;
                return new CountryPhoneHelper(loginMobileActivity);
            default:
                final CardRsp cardRsp = (CardRsp) this.target;
                ServiceLocator.log("home cph " + cardRsp.id + " preload success");
                return Unit.INSTANCE;
        }
    }
}
