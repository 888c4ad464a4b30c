/*
 * A Kotlin no-argument function object that, when invoked, passes the bound item's device to the
 * dialog's item callback and returns Unit, as Function0 requires.
 */
package app.dialog.tabs;

import app.callbacks.ViewDataObserver;

import com.ld.obdeza.dialog.YunLeftDiUIDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DiUI回调
 * DiUI callback class
 */
public final class DiUiCallback implements Function0 {
    public final YunLeftDiUIDialog dialog;
    public final YunLeftDeviceBean item;

    public DiUiCallback(YunLeftDiUIDialog dialog, YunLeftDeviceBean item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // 执行项目回调 / Execute item callback
        ViewDataObserver callback = dialog.itemCallback;
        // The callback is read from the dialog at invoke time, not at construction, so a callback
        // set or cleared later is honoured; with none set, nothing happens.
        if (callback != null) {
            callback.invoke(this.item.device);
        }

        return Unit.INSTANCE;
    }
}
