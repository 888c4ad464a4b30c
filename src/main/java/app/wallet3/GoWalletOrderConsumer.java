/*
 * Handles the server's reply to an order-creation request for WalletViewModel2. A failed reply
 * either hands a retry to UnpaidRecovery or shows the server message. A successful order is
 * tracked, recorded as pending and stored on the view model. When isFirstLoad is false, a cashier
 * URL is built and opened in a web page or passed to the callback. When isFirstLoad is true, the
 * order is saved through OrderRepository instead. Every path except the save request and an
 * accepted retry ends by setting loadingData to true.
 */
package app.wallet3;

import android.net.Uri;
import android.text.TextUtils;

import app.bootstrap.ToastUtils2;
import app.callbacks2.ObdeZaEventHandler;
import app.log.ServiceLocator;
import app.pay2.OrderRepository;
import app.util.AppLogger;
import app.util.ChannelConfig;
import app.util.LocationUtils;
import app.util.UnpaidRecovery;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.ApiPurchaseOrderBean;
import com.ld.network.entity.Result;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import login.LoginManager2;


public final class GoWalletOrderConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final String source;
    private final String payType;
    private final String priceId;
    private final String channel;
    /**
     * Inserted into the built cashier URL as the token query value and masked in the debug log.
     */
    private final String token;
    /**
     * Optional. When null, the cashier URL opens in a web page. Otherwise it receives the URL and
     * the order id.
     */
    private final Function2 callback;

    public GoWalletOrderConsumer(WalletViewModel2 viewModel, String source,
                                 String payType, String token, Function2 callback, String priceId, String channel) {
        this.viewModel = viewModel;
        this.source = source;
        this.payType = payType;
        this.priceId = priceId;
        this.token = token;
        this.callback = callback;
        this.channel = channel;
    }

    @Override
    public final void accept(Object value) {
        // loadingData uses LiveData.setValue, which must run on the main thread, so this consumer
        // has to be delivered there.
        Result apiResult = (Result) value;
        if (apiResult == null) {
            AppLogger.log("");
            this.viewModel.loadingData.setValue(true);
            return;
        }
        if (!apiResult.isOk() || apiResult.getData() == null) {
            // When handleCode2103 returns true for the reply's code, it has taken over with a
            // lambda that calls createOrder again with the same arguments. Returning here leaves
            // loadingData and the toast to that retry.
            if (UnpaidRecovery.handleCode2103(
                    () -> {
                        viewModel.createOrder(
                            priceId,
                            payType,
                            channel,
                            source,
                            callback
                        );
                    },
                    apiResult.code)) {
                return;
            }
            this.viewModel.loadingData.setValue(true);
            ToastUtils2.showText(apiResult.msg);
            return;
        }
        ApiPurchaseOrderBean data = (ApiPurchaseOrderBean) apiResult.getData();
        // These three steps run for every successful order, before the payType and isFirstLoad
        // branches. notifyParams maps the order id to the source.
        ServiceLocator.getTrackS2SServer().reportOrder(data.getOrderId());
        UnpaidRecovery.recordPendingOrder(data.getOrderId());
        this.viewModel.notifyParams.put(data.getOrderId(), this.source);
        // payType "3" stores the id in cpOrderId. Any other payType, including null, stores it in
        // gatewayOrderId.
        if ("3".equals(this.payType)) {
            this.viewModel.cpOrderId = data.getOrderId();
            ServiceLocator.logError("goWalletOrder google orderId --> " + this.viewModel.cpOrderId);
        } else {
            this.viewModel.gatewayOrderId = data.getOrderId();
            AppLogger.log("goWalletOrder orderId --> " + this.viewModel.gatewayOrderId);
        }
        if (!this.viewModel.isFirstLoad) {
            // An empty currency field on the view model is replaced by a fixed base URL, which
            // then becomes the prefix of the built query.
            if (TextUtils.isEmpty(this.viewModel.currency)) {
                this.viewModel.currency = "https://pay.example/#/";
            }
            this.viewModel.pendingOrderId = data.getProductName();
            StringBuilder sb = new StringBuilder();
            // A cashier URL supplied by the server is used as-is. Only when it is null is the URL
            // assembled from the order fields, the token, the channel config and the region code.
            if (data.getCashierUrl() == null) {
                sb.append(this.viewModel.currency);
                sb.append("?appId=");
                sb.append(data.getAppId());
                sb.append("&uid=");
                sb.append(data.getUid());
                sb.append("&token=");
                sb.append(this.token);
                sb.append("&priceId=");
                sb.append(data.getPriceId());
                sb.append("&productId=");
                sb.append(data.getProductId());
                sb.append("&productName=");
                String productName = data.getProductName();
                // URL-encode the product name
                String escapedName = "";
                // Null or empty names append nothing. The name is percent-encoded, so "A&B" becomes
                // "A%26B" and stays one query value.
                if (productName != null && productName.length() != 0) {
                    escapedName = Uri.encode(productName);
                }
                sb.append(escapedName);
                sb.append("&cpOrderId=");
                // The cpOrderId query value is taken from gatewayOrderId, which this call set only
                // when payType is not "3".
                sb.append(this.viewModel.gatewayOrderId);
                sb.append("&pltType=");
                sb.append(data.getPltType());
                sb.append("&amount=");
                sb.append(data.getPayAmount());
                // The currency parameter is left out only for payType "11". For example, payType
                // "1" adds "&currency=" followed by the order's currency.
                if (!this.payType.equals("11")) {
                    sb.append("&currency=");
                    sb.append(data.getCurrency());
                }
                sb.append("&ismobile=true&pltMainChannel=");

                // The region code is looked up from whichever activity is on top when the reply
                // arrives.
                String regionCode = LocationUtils.INSTANCE.getSelectedCode(ActivityUtils.getTopActivity());
                ChannelConfig.ChannelInfo2 channelConfig = ChannelConfig.Companion;
                sb.append(channelConfig.getInfo().mainChannel);
                sb.append("&pltSubChannel=");
                sb.append(channelConfig.getInfo().subChannel);
                sb.append("&regionCode=");
                sb.append(regionCode);
            } else {
                sb.append(data.getCashierUrl());
            }
            String url = sb.toString();
            // The session token is masked before the URL is logged
            String loggedUrl = TextUtils.isEmpty(this.token) ? url : url.replace(this.token, "***");
            ServiceLocator.logDebug("url: " + loggedUrl);
            // Each use rebuilds the string from the same builder, so the opened URL and the
            // callback URL match the logged one before masking.
            if (this.callback == null) {
                LauncherArouterHelper.launchWeb(StringUtils.getString(
                        R.string.recharge), sb.toString());
            } else {
                this.callback.invoke(sb.toString(), data.getOrderId());
            }
            this.viewModel.loadingData.setValue(true);
            return;
        }
        // A null model ends the first-load path without saving the order.
        if (this.viewModel.getMModel() == null) {
            this.viewModel.loadingData.setValue(true);
            return;
        }
        // For the save request, productId is taken from the view model's payType field and pltType
        // is fixed to "3". The cpOrderId comes from the value set above when payType was "3".
        HashMap map = new HashMap();
        map.put("appId", "YOUR_APP_ID");
        map.put("uid", LoginManager2.getInstance().getUid());
        map.put("productId", this.viewModel.payType);
        map.put("cpOrderId", this.viewModel.cpOrderId);
        map.put("pltType", "3");
        AppLogger.log("serverRecordOrderInfo --> " + map);
        // Per RxJava's subscribe(onNext, onError), the first handler receives the save response
        // and the second receives any error.
        OrderRepository
                .applySchedulers(OrderRepository.getOrderApi().serviceSaveOrder(map))
                .subscribe(new ObdeZaEventHandler(viewModel, 1),
                        new com.google.firebase.crashlytics.internal.c_2(this.viewModel));
    }
}
