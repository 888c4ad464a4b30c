package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.view.AdderView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * Views of the IP proxy confirm-order pop (pop_ip_proxy_confirm_order): the purchase / renew rows,
 * the quantity adder, the amounts and the confirm button.
 */
public final class IpProxyOrderData implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final LinearLayout llPurchaseTip;
    @NonNull public final AppCompatTextView tvPurchaseTipText;
    @NonNull public final LinearLayout llPurchaseType;
    @NonNull public final AppCompatTextView tvPurchaseTypeLabel;
    @NonNull public final AppCompatTextView tvPurchaseTypeValue;
    @NonNull public final LinearLayout llPurchaseRegion;
    @NonNull public final AppCompatTextView tvRegionValue;
    @NonNull public final AppCompatTextView tvServiceValue;
    @NonNull public final AppCompatTextView tvPriceValue;
    @NonNull public final LinearLayout llQuantity;
    @NonNull public final AdderView adderView;
    @NonNull public final PriceCurrencyView tvAmount;
    @NonNull public final PriceCurrencyView priceBalance;
    @NonNull public final PriceCurrencyView priceDeduction;
    @NonNull public final AppCompatTextView tvBalanceInsufficientTag;
    @NonNull public final AppCompatTextView btnConfirm;

    private IpProxyOrderData(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llPurchaseTip, @NonNull AppCompatTextView tvPurchaseTipText, @NonNull LinearLayout llPurchaseType, @NonNull AppCompatTextView tvPurchaseTypeLabel, @NonNull AppCompatTextView tvPurchaseTypeValue, @NonNull LinearLayout llPurchaseRegion, @NonNull AppCompatTextView tvRegionValue, @NonNull AppCompatTextView tvServiceValue, @NonNull AppCompatTextView tvPriceValue, @NonNull LinearLayout llQuantity, @NonNull AdderView adderView, @NonNull PriceCurrencyView tvAmount, @NonNull PriceCurrencyView priceBalance, @NonNull PriceCurrencyView priceDeduction, @NonNull AppCompatTextView tvBalanceInsufficientTag, @NonNull AppCompatTextView btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llPurchaseTip = llPurchaseTip;
        this.tvPurchaseTipText = tvPurchaseTipText;
        this.llPurchaseType = llPurchaseType;
        this.tvPurchaseTypeLabel = tvPurchaseTypeLabel;
        this.tvPurchaseTypeValue = tvPurchaseTypeValue;
        this.llPurchaseRegion = llPurchaseRegion;
        this.tvRegionValue = tvRegionValue;
        this.tvServiceValue = tvServiceValue;
        this.tvPriceValue = tvPriceValue;
        this.llQuantity = llQuantity;
        this.adderView = adderView;
        this.tvAmount = tvAmount;
        this.priceBalance = priceBalance;
        this.priceDeduction = priceDeduction;
        this.tvBalanceInsufficientTag = tvBalanceInsufficientTag;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the pop's inflated view; a missing child throws naming its resource. */
    @NonNull
    public static IpProxyOrderData bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_purchase_tip;
        LinearLayout llPurchaseTip = ViewBindings.findChildViewById(rootView, id);
        if (llPurchaseTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_purchase_tip_text;
        AppCompatTextView tvPurchaseTipText = ViewBindings.findChildViewById(rootView, id);
        if (tvPurchaseTipText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_purchase_type;
        LinearLayout llPurchaseType = ViewBindings.findChildViewById(rootView, id);
        if (llPurchaseType == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_purchase_type_label;
        AppCompatTextView tvPurchaseTypeLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvPurchaseTypeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_purchase_type_value;
        AppCompatTextView tvPurchaseTypeValue = ViewBindings.findChildViewById(rootView, id);
        if (tvPurchaseTypeValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_purchase_region;
        LinearLayout llPurchaseRegion = ViewBindings.findChildViewById(rootView, id);
        if (llPurchaseRegion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_region_value;
        AppCompatTextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
        if (tvRegionValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_service_value;
        AppCompatTextView tvServiceValue = ViewBindings.findChildViewById(rootView, id);
        if (tvServiceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_price_value;
        AppCompatTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
        if (tvPriceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_quantity;
        LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
        if (llQuantity == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.adder_view;
        AdderView adderView = ViewBindings.findChildViewById(rootView, id);
        if (adderView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_amount;
        PriceCurrencyView tvAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.price_balance;
        PriceCurrencyView priceBalance = ViewBindings.findChildViewById(rootView, id);
        if (priceBalance == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.price_deduction;
        PriceCurrencyView priceDeduction = ViewBindings.findChildViewById(rootView, id);
        if (priceDeduction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_balance_insufficient_tag;
        AppCompatTextView tvBalanceInsufficientTag = ViewBindings.findChildViewById(rootView, id);
        if (tvBalanceInsufficientTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.btn_confirm;
        AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new IpProxyOrderData((LinearLayout) rootView, ivClose, llPurchaseTip, tvPurchaseTipText, llPurchaseType, tvPurchaseTypeLabel, tvPurchaseTypeValue, llPurchaseRegion, tvRegionValue, tvServiceValue, tvPriceValue, llQuantity, adderView, tvAmount, priceBalance, priceDeduction, tvBalanceInsufficientTag, btnConfirm);
    }
}
