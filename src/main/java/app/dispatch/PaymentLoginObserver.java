/*
 * LiveData observer for two screens, chosen by mode. Mode 0 takes a PaymentConfirmBean from an
 * IP-proxy order and logs it. When a product id is present, it starts a Google in-app purchase
 * through the pay server, with the amount formatted as an absolute value and a PayResultCallback
 * bound to the activity. Any other mode handles an expired login: it shows a toast, clears the
 * session, finishes all activities, opens the login screen and finally finishes the owner.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.ld.base.arch.base.android.BaseActivity;
import com.ld.comm.api.bean.wallet.PaymentConfirmBean;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.server.ILDPayServer;
import com.ld.mine.activity.PasswordManagementActivity;

import app.base.BaseActivity2;
import app.log.ServiceLocator;
import login.LoginManager2;
import money.MoneyUtils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public final class PaymentLoginObserver implements Observer {
    public final int mode;
    /**
     * Must be a BaseActivity2 for mode 0 and a PasswordManagementActivity for any other mode,
     * because onChanged casts it accordingly.
     */
    public final AppCompatActivity owner;

    public PaymentLoginObserver(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                BaseActivity2 activity = (BaseActivity2) this.owner;
                PaymentConfirmBean bean = (PaymentConfirmBean) obj;
                LinkedHashMap map = ServiceLocator.serviceMap;
                // The log is written before the null check, so a null bean still produces a log
                // line.
                ServiceLocator.logBusiness("IpProxy google order:" + bean);
                if (bean != null) {
                    String productId = bean.getProductId();
                    // A null bean, or a null or empty product id, stops here and no purchase is
                    // started.
                    if (productId != null && productId.length() != 0) {
                        ILDPayServer ldPayServer = ServiceLocator.getLdPayServer();
                        String orderId = bean.getOrderId();
                        String payCenterOrderId = bean.getPayCenterOrderId();
                        String productId2 = bean.getProductId();
                        if (productId2 == null) {
                            productId2 = "";
                        }
                        MoneyUtils moneyUtils = MoneyUtils.INSTANCE;
                        ldPayServer.launchGoogleInAppPay(
                            activity, orderId, payCenterOrderId, productId2,
                            MoneyUtils.INSTANCE.formatAbsolute(bean.getPayAmount()),
                            bean.getCurrency(), new PayResultCallback(activity));
                    }
                }
                break;
            default:
                BaseActivity activity2 =
                    (com.ld.mine.activity.PasswordManagementActivity) this.owner;
                int i = com.ld.mine.activity.PasswordManagementActivity.defaultType;
                activity2.showToast(R.string.login_token_expired);
                // The stored session is cleared before the login screen opens, and the owner is
                // finished last, after every other activity has been finished.
                LoginManager2.getInstance().clearLoginSession();
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                LauncherArouterHelper.launchLogin();
                activity2.finish();
                break;
        }
    }
}
