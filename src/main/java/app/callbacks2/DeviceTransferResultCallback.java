/*
 * Two-argument callback run when a device transfer call returns: it opens the transfer result
 * screen with the returned code and message, then closes the transfer screen's loading dialog.
 */
package app.callbacks2;

import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.TransferResultBean;
import com.ld.obdeza.activity.DeviceTransferActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceTransferResultCallback implements Function2 {

    public final DeviceTransferActivity activity;

    public DeviceTransferResultCallback(DeviceTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        Integer resultCode = (Integer) code;
        String resultMessage = (String) message;
        final DeviceTransferActivity activity = this.activity;
        // A null code becomes -1, so the result bean always gets an int status.
        int status = resultCode != null ? resultCode.intValue() : -1;
        LauncherArouterHelper.launcherTransferResult(new TransferResultBean(status, resultMessage));
        activity.cancelLoadingDialog();
        return Unit.INSTANCE;
    }
}
