/*
 * Supplies a new object chosen by the index i fixed at construction. Index 0 gives a Handler bound
 * to the main looper, 1 a new ObservableValue and 2 a new MutableLiveData. Any other value gives
 * an ApiPayService obtained from the default ServiceFactory. Indexes 0 to 2 build a fresh instance
 * on every call.
 */
package com.ld.obdeza.delegate;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.api.ServiceFactory;

import com.ld.pay.api.ApiPayService;

import kotlin.jvm.functions.Function0;

import observable.ObservableValue;

public final class ProviderSupplier implements Function0 {
    public final int i;

    public ProviderSupplier(int i) {
        this.i = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return new android.os.Handler(Looper.getMainLooper());
            case 1:
                return new ObservableValue();
            case 2:
                return new MutableLiveData();
            default:
                Object g = ServiceFactory.getDefault().createService(ApiPayService.class);
                return (ApiPayService) g;
        }
    }
}
