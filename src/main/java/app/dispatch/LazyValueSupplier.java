/*
 * Produces a value or runs a side effect on each invoke, chosen by kind. Kinds 5 to 7, and any
 * other value, return Unit after their work.
 */
package app.dispatch;

import app.device4.LastUpdateHolder;
import app.log.ServiceLocator;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.server.IDeviceServer;
import com.ld.obdeza.pop.PopNoticeDialog;
import observable.ObservableValue;

import java.text.DecimalFormat;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {

    public final int kind;

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PopNoticeDialog.dateFormat_delegate_lambda_9();
            case 1:
                // Always shows two decimals: 3.14159 formats as 3.14 and 2 as 2.00.
                return new DecimalFormat("0.00");
            case 2:
                // Each call makes a new lock, so callers are serialized only when they hold the
                // same returned instance.
                return new ReentrantLock();
            case 3:
                return new ObservableValue<>();
            case 4:
                return ServiceLocator.getService(IDeviceServer.class).getDefaultGroupList();
            case 5:
                return Unit.INSTANCE;
            case 6:
                // Stores the wall-clock time in a static field that every reader of
                // LastUpdateHolder shares.
                LastUpdateHolder.lastUpdateTime = System.currentTimeMillis();
                return Unit.INSTANCE;
            default:
                LauncherArouterHelper.launcherSecurityPassword(false);
                return Unit.INSTANCE;
        }
    }

}
