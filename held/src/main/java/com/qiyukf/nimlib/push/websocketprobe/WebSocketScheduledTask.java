/*
 * Runs one web socket probe against the link currently in the cache and reports the outcome. Each
 * task captures its creation time and the network type at creation. execute reads the current link
 * and skips if there is none, then starts link tracking and runs a WebSocketProbe. The probe
 * callback marks that link as succeeded or failed in the cache. It then records a kWebSocketProbe
 * operation whose data holds the login event map under "tcp" and the probe description under
 * "websocket".
 */
package com.qiyukf.nimlib.push.websocketprobe;

import android.os.SystemClock;
import android.util.Log;

import com.qiyukf.LinkCacheProvider;
import com.qiyukf.LoginEvent;
import com.qiyukf.Logger2;
import com.qiyukf.NetworkUtil;
import com.qiyukf.WeblinkCurrentModel;
import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.push.net.lbs.LinkAddress;
import com.qiyukf.nimlib.report.enums.EMExceptionService;
import com.qiyukf.nimlib.report.enums.EMTCPOperationType;

import java.util.Map;

import org.json.JSONObject;

public class WebSocketScheduledTask {
    private final LoginEvent loginEventModel;
    /**
     * Monotonic time, including deep sleep, taken when the task is built rather than when it runs.
     */
    private final long scheduledTime = SystemClock.elapsedRealtime();
    /**
     * Also fixed at construction, so it can differ from the network type present when execute
     * runs.
     */
    private final int networkType = NetworkUtil.getNetworkType(SdkContext.getContext());

    public WebSocketScheduledTask(LoginEvent loginEventModel) {
        this.loginEventModel = loginEventModel;
    }

    /**
     * Static accessor that the anonymous probe callback uses to read the login event.
     */
    public static LoginEvent getLoginEventModel(WebSocketScheduledTask task) {
        return task.loginEventModel;
    }

    @Override
    public String toString() {
        return "ScheduledTask{" +
                "scheduledTime=" + scheduledTime +
                ", networkType=" + networkType +
                ", loginEventModel=" + loginEventModel +
                '}';
    }

    public int getNetworkType() {
        return networkType;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void execute() {
        // The link is read when the task runs, not when it was scheduled.
        final LinkAddress linkAddress = LinkCacheProvider.getCache().getCurrentLink();
        if (linkAddress == null) {
            Log.i("WebSocketScheduledTask", "skip weblink probe as no linkAddress");
            return;
        }
        Log.i("WebSocketScheduledTask", String.format("%s executed %s at %s", this, linkAddress, SystemClock.elapsedRealtime()));
        WeblinkCurrentModel.startLinkTrack(linkAddress, EMExceptionService.LINK);
        WebSocketProbe probeTask = new WebSocketProbe();
        probeTask.probe(linkAddress, new WebSocketProbe.ProbeCallback() {
            @Override
            public void onResult(int resultCode, boolean result, String desc) {
                Logger2.info("WebSocketScheduledTask", String.format("onResult %s %s %s %s", linkAddress, resultCode, result, desc));
                if (result) {
                    // A success is reported by host and port; a failure passes the whole link.
                    LinkCacheProvider.getCache().onLinkNextConnectSucceed(linkAddress.host, linkAddress.port);
                } else {
                    LinkCacheProvider.getCache().onLinkNextConnectFailed(linkAddress);
                }

                String data;
                Map<String, Object> map2 = getLoginEventModel(WebSocketScheduledTask.this).toMap();
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject tcpObject = new JSONObject(map2);
                    jsonObject.put("tcp", tcpObject);
                    jsonObject.put("websocket", desc);
                    data = jsonObject.toString();
                } catch (Throwable e) {
                    data = String.format("onResult: %s %s", desc, map2);
                }

                // a successful probe is reported with the flag cleared and a 200 code negated
                boolean success = result;
                if (success) {
                    if (resultCode == 200) {
                        resultCode = -resultCode;
                    }
                    success = false;
                }
                // For example, result true with code 200 records -200, result true with 101
                // records 101, and result false with 500 records 500; the flag passed is false in
                // all three.
                WeblinkCurrentModel.recordOperation(
                        linkAddress, EMTCPOperationType.kWebSocketProbe,
                        resultCode, data, success);
            }
        });
    }
}
