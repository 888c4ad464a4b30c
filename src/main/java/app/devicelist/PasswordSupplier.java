/*
 * Supplies a new object per call, chosen by the kind set at construction: kind 0 an
 * ObservableValue, kind 1 a SparseArray, and any other kind a SecurityPwdAdapter.
 */
package app.devicelist;

import android.util.SparseArray;

import com.ld.pay.widget.SecurityPwdInputView;

import kotlin.jvm.functions.Function0;

import app.observable.ObservableValue;

public final class PasswordSupplier implements Function0 {

    public final int kind;

    public PasswordSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {

        switch (kind) {
            case 0:
                return new ObservableValue<>();

            case 1:
                return new SparseArray<>();
        }

        return new com.ld.pay.widget.SecurityPwdAdapter();
    }
}
