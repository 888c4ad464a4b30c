/*
 * Lets one object act as the listener for five unrelated interfaces: Play Billing product details,
 * network change, list item click, RxJava consumer and load-more. Each callback forwards to code
 * tied to the single target passed to the constructor. A callback whose cast does not fit the
 * target's runtime type throws ClassCastException.
 */
package com.ld.smile.pay.adapters.google;

import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.listener.OnItemClickListener;
import com.ld.base.rvadapter.listener.OnLoadMoreListener;
import com.ld.common.ui.view.ServerLocaleView;
import com.ld.obdeza.activity.TransmissionActivity;
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment;
import com.qiyukf.nimlib.network.NetworkBroadcastReceiver;
import com.qiyukf.nimlib.network.b_2;
import com.qiyukf.qu;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function3;

/**
 * Shared callback adapter: each callback casts the wrapped target to the type it expects.
 */
public final class GooglePayCallbacks
        implements ProductDetailsResponseListener,
        NetworkBroadcastReceiver.a_2,
        OnItemClickListener,
        Consumer,
        OnLoadMoreListener {

    /**
     * Set once in the constructor and never reassigned. Its type is checked only by the cast in
     * whichever callback fires.
     */
    public final Object target;

    public GooglePayCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(qu networkChangeInfo) {
        // The network change info is passed unchanged to the static b on b_2, along with the
        // target.
        b_2.b((b_2) target, networkChangeInfo);
    }

    /**
     * The emitted value is ignored, so any emission finishes the TransmissionActivity.
     */
    @Override
    public void accept(Object obj) {
        ((TransmissionActivity) target).finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ServerLocaleView.handleItemClick(
                (ServerLocaleView) this.target, baseQuickAdapter, view, i);
    }

    @Override
    public void onLoadMore() {
        // Reads groupId from the fragment at call time, so each load-more uses the group currently
        // set.
        SelectDeviceWithTabFragment fragment = (SelectDeviceWithTabFragment) target;
        fragment.getViewModel().loadDevices(fragment.groupId, false);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // The target must be a Kotlin Function3. The billing result and the product details go to
        // ProductDetailsRepository together with it.
        ProductDetailsRepository.onProductDetailsResult((Function3) this.target, billingResult, queryProductDetailsResult);
    }
}
