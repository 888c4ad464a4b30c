/*
 * Supplies an object chosen by the kind set at construction. Every kind builds a new instance per
 * call, except kind 3, which returns nothing.
 */
package app.devicelist;

import android.util.SparseArray;

import com.ld.message.fragment.WelMsgAdapter;
import com.ld.obdeza.activity.DeviceSelectActivity;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.obdeza.adapter.SelectDeviceNewAdapter;

import kotlin.jvm.functions.Function0;

import app.observable.ObservableValue;

public final class DeviceMessageSupplier implements Function0 {

    public final int kind;

    public DeviceMessageSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new ObservableValue<>();

            case 1:
                return new SparseArray<>();

            case 2:
                final int REQUEST_CODE = DeviceSelectActivity.REQUEST_CODE;
                return new SelectDeviceNewAdapter();


            case 3:
                final int DEFAULT_CODE = RenewActivity.DEFAULT_CODE;
                // Kind 3 yields null, so callers must handle a null result for it.
                return null;
        }

        // Kinds outside 0 to 3 produce a new WelMsgAdapter.
        return new WelMsgAdapter();
    }
}
