/*
 * Handles a failed device connection by logging the code and message, then passing both to a
 * ConnectFailedReport run through the activity's runOnUiThread, whatever thread reports the
 * failure.
 */
package app.callbacks2;

import com.ld.lib_sdk.listener.OnConnectDeviceFailure;
import com.ld.obdeza.activity.ObdeZaControlActivity;
import com.tencent.mars.xlog.Log;

public final class ConnectFailureListener implements OnConnectDeviceFailure {
    public final ObdeZaControlActivity activity;

    public ConnectFailureListener(ObdeZaControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Long num, String str) {
        Log.e("ObdeZaControlViewModel", "onFailure code " + num + ", msg " + str);
        this.activity.runOnUiThread(new ConnectFailedReport(num, str));
    }
}
