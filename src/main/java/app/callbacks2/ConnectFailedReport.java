package app.callbacks2;

import app.device2.DeviceTrack;

/**
 * Reports a failed device connect (code and message as the SDK gave them) once as device_link; a
 * failure without an SDK code is reported as code -1.
 */
public final class ConnectFailedReport implements Runnable {
    public final Long code;
    public final String message;

    public ConnectFailedReport(Long code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        DeviceTrack.connectFailed(code != null ? code : -1L, message);
    }
}
