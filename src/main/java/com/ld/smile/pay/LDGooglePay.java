/*
 * Static entry point for Google Play billing that forwards every call to the one GooglePay adapter
 * held in GOOGLE_PAY. It also declares negative error codes, from -300 to -312, that describe
 * billing failures. Callers initialize it first and register LDPayListener instances for
 * connection and purchase events. They can then start payments, query products or purchases,
 * repair orders or use the alternative billing calls; release destroys the adapter. Most methods
 * pass their arguments straight through, and queryStoreProducts converts the adapter's untyped
 * list to ProductDetails.
 */
package com.ld.smile.pay;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingProgramAvailabilityListener;
import com.android.billingclient.api.BillingProgramReportingDetailsListener;
import com.android.billingclient.api.BillingProgramReportingDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.LaunchExternalLinkParams;
import com.android.billingclient.api.LaunchExternalLinkResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.adapters.GooglePay;

import java.util.List;

public class LDGooglePay {
    /**
     * 当前处于支付流程,稍后点击
     */
    public static final int PAY_IN_PROGRESS = -300;
    /**
     * 当前设备版本不支持订阅
     */
    public static final int SUBS_NOT_SUPPORTED = -301;
    /**
     * 商品清单为空, 或未在服务器查询到对应商品。
     */
    public static final int PRODUCT_DETAILS_EMPTY = -302;
    /**
     * 存在未获取商品信息记录,或其他不确定原因, 但商品清单存在记录。
     */
    public static final int PRODUCT_DETAILS_UNFETCHED = -303;
    /**
     * 未在清单中发现对应商品,通常为查询清单时输入的商品id与需要购买的商品id不一致所致。
     */
    public static final int PRODUCT_DETAILS_NOT_FOUND = -304;
    /**
     * {@link com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails#getOfferId()}
     * 与 {@link com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails#getOfferToken()}
     * 均为空, 请检测商品信息及商品id。
     */
    public static final int OFFER_TOKEN_EMPTY = -305;

    /**
     * 拉起商品支付窗口异常, 请查看错误信息。
     */
    public static final int OPEN_BILLING_FLOW_FAILED = -306;
    /**
     * 用户取消支付。
     */
    public static final int PAYMENT_CANCEL = -312;
    /**
     * 用户支付结束时的订单或订阅清单为空时, 可能未支付或支付结果错误,
     * 可通过{@link LDGooglePay#queryPurchasesAsync(ProductType, LDCallback)}
     * 主动查询。
     * {@link LDPayListener#onPurchases(LDPayInfo, List, LDException)}中
     * purchases返回值可能为null。
     * 调用侧需注意空的场景。
     */
    public static final int PURCHASE_LIST_EMPTY = -307;
    /**
     * 用户拉起购买后无法获取支付消息时。
     */
    public static final int PURCHASE_SESSION_NULL = -308;

    /**
     * 未知支付状态, 可查看:
     * {@link Purchase.PurchaseState#UNSPECIFIED_STATE}
     * {@link Purchase.PurchaseState#PURCHASED}
     * {@link Purchase.PurchaseState#PENDING}
     * 以便了解更多信息
     */
    public static final int UNKNOWN_PURCHASE_STATE = -309;

    /**
     * 支付等待中
     * {@link Purchase.PurchaseState#PENDING}
     */
    public static final int PENDING_PURCHASE_STATE = -310;

    /**
     * {@link Purchase#isAcknowledged()}
     * 支付凭证提交错误
     */
    public static final int PURCHASE_ACKNOWLEDGED = -311;

    /**
     * 如需使用Google Pay请首先调用此方法初始化,
     * 通常建议在{@link android.app.Application}中调用
     */
    public static void init(Context context) {
        // Passing a null listener means the result of initialization is not reported to the
        // caller.
        init(context, null);
    }

    /**
     * Listeners are handed to the shared adapter, so they stay registered across payments until
     * removeListener or cleanListeners is called.
     */
    public static void addListener(LDPayListener listener) {
        GOOGLE_PAY.addListener(listener);
    }

    public static void cleanListeners() {
        GOOGLE_PAY.cleanListeners();
    }

    /**
     * The alternative billing and billing program calls are forwarded unchanged, and their results
     * arrive only through the given billing library listener.
     */
    public static void createAlternativeBillingOnlyReportingDetailsAsync(@NonNull AlternativeBillingOnlyReportingDetailsListener listener) {
        GOOGLE_PAY.createAlternativeBillingOnlyReportingDetailsAsync(listener);
    }

    public static void createBillingProgramReportingDetailsAsync(@NonNull BillingProgramReportingDetailsParams params, @NonNull BillingProgramReportingDetailsListener listener) {
        GOOGLE_PAY.createBillingProgramReportingDetailsAsync(params, listener);
    }

    public static void getBillingConfigAsync(@NonNull GetBillingConfigParams params, @NonNull BillingConfigResponseListener listener) {
        GOOGLE_PAY.getBillingConfigAsync(params, listener);
    }

    public static void init(@NonNull Context context, @Nullable LDCallback<Boolean> listener) {
        GOOGLE_PAY.init(context, listener);
    }

    public static void isAlternativeBillingOnlyAvailableAsync(@NonNull AlternativeBillingOnlyAvailabilityListener listener) {
        GOOGLE_PAY.isAlternativeBillingOnlyAvailableAsync(listener);
    }

    public static void isBillingProgramAvailableAsync(int billingProgram, @NonNull BillingProgramAvailabilityListener listener) {
        GOOGLE_PAY.isBillingProgramAvailableAsync(billingProgram, listener);
    }

    /**
     * The answer comes from the shared adapter's own state, so it reflects whatever init and
     * release have done to that single instance.
     */
    public static boolean isReady() {
        return GOOGLE_PAY.isReady();
    }

    public static void launchExternalLink(@NonNull Activity activity, @NonNull LaunchExternalLinkParams params, @NonNull LaunchExternalLinkResponseListener listener) {
        GOOGLE_PAY.launchExternalLink(activity, params, listener);
    }

    public static void queryPurchasesAsync(@NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {
        GOOGLE_PAY.queryPurchasesAsync(productType, callback);
    }

    /**
     * 查询商品信息, 回调中返回{@link ProductDetails}列表。
     */
    public static void queryStoreProducts(@NonNull ProductType productType, @NonNull List<String> productIds, @Nullable LDCallback<List<ProductDetails>> callback) {
        // The adapter reports an untyped List<?>, so a wrapping callback is needed to give callers
        // a typed list. The query still runs when callback is null; its result is then dropped.
        GOOGLE_PAY.queryStoreProducts(productType, productIds, new LDCallback<List<?>>() {
            @Override
            public void done(@Nullable List<?> result, @Nullable LDException e) {
                if (callback != null) {
                    // A null result passes through as null. The cast is unchecked, so element
                    // types are never verified here; a ClassCastException would only surface when
                    // the caller reads an element that is not a ProductDetails.
                    callback.done(result == null ? null : (List<ProductDetails>) result, e);
                }
            }
        });
    }


    /**
     * GOOGLE_PAY is final and is not replaced, so any call after release reaches the same adapter
     * on which onDestroy already ran.
     */
    public static void release() {
        GOOGLE_PAY.onDestroy();
    }

    public static void removeListener(LDPayListener listener) {
        GOOGLE_PAY.removeListener(listener);
    }

    /**
     * 对指定用户Id重新检查并处理订阅和订单。
     *
     * @param userId 需要处理的用户id
     */
    public static void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<Boolean> callback) {
        // Delegates with a null platformUid, so this overload is the same as the four-argument
        // form without a platform user id.
        repairOrder(userId, productType, callback, null);
    }

    /**
     * 对指定用户Id重新检查并处理订阅和订单。
     *
     * @param userId 需要处理的用户id
     */
    public static void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<Boolean> callback, @Nullable String platformUid) {
        GOOGLE_PAY.repairOrder(userId, productType, callback, platformUid);
    }

    /**
     * Unlike the asynchronous calls, this returns the adapter's BillingResult directly to the
     * caller.
     */
    @NonNull
    public static BillingResult showAlternativeBillingOnlyInformationDialog(@NonNull Activity activity, @NonNull AlternativeBillingOnlyInformationDialogListener listener) {
        return GOOGLE_PAY.showAlternativeBillingOnlyInformationDialog(activity, listener);
    }

    @NonNull
    public static BillingResult showInAppMessages(@NonNull Activity activity, @NonNull InAppMessageParams params, @NonNull InAppMessageResponseListener listener) {
        return GOOGLE_PAY.showInAppMessages(activity, params, listener);
    }

    /**
     * This requires a ComponentActivity, which is narrower than the plain Activity that
     * IPay.startPay accepts.
     */
    public static void startPay(@NonNull ComponentActivity activity, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback callback) {
        GOOGLE_PAY.startPay(activity, payInfo, callback);
    }

    /**
     * One instance is created when the class initializes, and every static method here shares it,
     * along with its listeners and connection state.
     */
    private static final GooglePay GOOGLE_PAY = new GooglePay();
}
