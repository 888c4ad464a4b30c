/*
 * Supplies an object chosen by the kind set at construction. Kinds 0 to 4 each have a case, and
 * any other kind yields a device selection adapter. Most cases build a fresh instance per call,
 * while kind 2 reads shared app state.
 */
package app.devicelist;

import androidx.lifecycle.MutableLiveData;

import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.ld.obdeza.adapter.SelectDeviceNewAdapter;
import com.ld.obdeza.delegate.DialogHolder;
import com.brireria.cloudphonenet.LdApplication;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.observable.ObservableValue;

import app.bootstrap.AppState;

public final class ControlSupplier implements Function0 {

    public final int kind;

    public ControlSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new ObservableValue<>();

            case 1:
                return new MutableLiveData<>();

            case 2:
                final boolean initialized = LdApplication.initialized;
                // Returns the value currently held by AppState.stateLiveData, cast to Boolean. The
                // cast throws ClassCastException if another type is stored.
                return (Boolean) AppState.stateLiveData.getValue();

            case 3:
                // Twelve two-digit strings from "00" to "55" in steps of five, returned as a
                // read-only List.
                return CollectionsKt.listOf(
                        "00",
                        "05",
                        "10",
                        "15",
                        "20",
                        "25",
                        "30",
                        "35",
                        "40",
                        "45",
                        "50",
                        "55"
                );

            case 4:
                final int keyboardHeight = ObdeZaControlActivity.keyboardHeight;
                return new DialogHolder();
        }

        final SelectDeviceNewAdapter selectDeviceNewAdapter = new SelectDeviceNewAdapter();
        // The fallback adapter has its low balance warning switched on before it is returned.
        selectDeviceNewAdapter.showLowBalanceWarning = true;
        return selectDeviceNewAdapter;
    }
}
