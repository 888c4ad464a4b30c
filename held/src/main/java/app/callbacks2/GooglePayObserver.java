/*
 * Observes payment-confirmation beans and, when a bean has a non-empty product id, starts a
 * purchase by calling launchGoogleInAppPay on the pay server that ServiceLocator returns. The call
 * passes the order id, the pay-center order id, the product id, the amount run through
 * MoneyUtils.formatAbsolute, and the currency. Its last argument is a PayResultListener built from
 * the same bean and the held activity. A null bean, or one with a null or empty product id, is
 * logged and then dropped.
 */
package app.callbacks2;

import androidx.lifecycle.Observer;

import com.ld.comm.api.bean.wallet.PaymentConfirmBean;
import com.ld.common.server.ILDPayServer;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity;
import com.ld.obdeza.activity.ObdeZaBuyNewActivity$PayResultListener;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

import app.log.ServiceLocator;
import money.MoneyUtils;

public final class GooglePayObserver implements Observer {
    public final ObdeZaBuyNewActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // A null value passes the cast and is handled just below; a non-null value of any other
        // type throws ClassCastException.
        PaymentConfirmBean paymentConfirmBean = (PaymentConfirmBean) obj;
        int i = ObdeZaBuyNewActivity.ZERO;
        LinkedHashMap cache = ServiceLocator.tagCache;
        ServiceLocator.logBusinessLdap("生成google order:" + paymentConfirmBean);
        String productId = paymentConfirmBean != null ? paymentConfirmBean.getProductId() : null;
        if (productId == null || productId.length() == 0) {
            return;
        }
        ILDPayServer ldPayServer = ServiceLocator.getLdPayServer();
        String orderId = paymentConfirmBean.getOrderId();
        String payCenterOrderId = paymentConfirmBean.getPayCenterOrderId();
        String productId2 = paymentConfirmBean.getProductId();
        if (productId2 == null) {
            productId2 = "";
        }
        BigDecimal baseAmount = MoneyUtils.baseAmount;
        ldPayServer.launchGoogleInAppPay(this.activity, orderId, payCenterOrderId, productId2, MoneyUtils.formatAbsolute(paymentConfirmBean.getPayAmount()), paymentConfirmBean.getCurrency(), new ObdeZaBuyNewActivity$PayResultListener(paymentConfirmBean, this.activity));
    }

    public GooglePayObserver(ObdeZaBuyNewActivity obdeZaBuyNewActivity) {
        this.activity = obdeZaBuyNewActivity;
    }
}
