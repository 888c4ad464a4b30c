/*
 * Supplies values on demand for lazy holders. invoke switches on the code fixed at construction
 * and returns a new adapter, a stored flag, a device-mode flag or a new empty container, and it
 * reads or builds the value again on every call.
 */
package com.ld.help.h5game;

import androidx.lifecycle.MutableLiveData;

import app.bootstrap.AppState;

import app.config.KeyValueStore;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import observable.ObservableValue;

/**
 * Creates lazily initialized values; the code selects which one.
 */
public final class LazyFactory implements Function0 {

    public final int $code;

    public LazyFactory(int i) {
        this.$code = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return switch (this.$code) {
            case 0 -> new WebGameAdapter();
            case 1 -> KeyValueStore.getInstance().getBoolean("key_cloud_device_menu", false);
            // True when the simulator value is 1 or the tablet flag is set.
            case 2 -> (((Number) AppState.simulator.getValue()).intValue() == 1
                    || AppState.tablet.getValue().booleanValue()) ? true : false;
            case 3 -> new ObservableValue();
            case 4 -> new ConcurrentHashMap();
            case 5 -> new MutableLiveData();
            // Code 5 and any code not listed both give a new MutableLiveData.
            default -> new MutableLiveData();
        };
    }
}
