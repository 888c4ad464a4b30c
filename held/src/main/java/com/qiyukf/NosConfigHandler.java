/*
 * Requests the NOS configuration and handles a successful reply. It turns the token lifetime into
 * an absolute deadline, stores the config in SdkContext and, if the config is valid, schedules a
 * DeferredInitTask for that deadline.
 */
package com.qiyukf;

import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.misc.model.NosConfig;

/**
 * NOS配置服务的处理类
 */
public class NosConfigHandler extends NotifyHandler {

    public static void refreshConfig() {
        requestNosConfig();
    }

    @Override
    public void onResponse(ProtocolMessage msg) {
        if (msg.isSuccess()) {
            ProtocolField field = ((NosConfigResponse) msg).getData();
            String addresses = field.getString(1);
            String token = field.getString(2);
            long tokenDeadline = field.getLong(3);
            String callBackCName = field.getString(4);
            // An empty token, or a value below -1, is treated as no deadline, stored as 0.
            if (TextUtils.isEmpty(token) || tokenDeadline < -1) {
                tokenDeadline = 0;
            }
            // -1 表示永不过期
            if (tokenDeadline == -1L) {
                tokenDeadline = Long.MAX_VALUE;
            } else if (tokenDeadline != 0) {
                // Any other nonzero value becomes now plus the value times 800 milliseconds; for
                // example, 3600 gives now + 2,880,000 ms.
                tokenDeadline = System.currentTimeMillis() + tokenDeadline * 800;
            }
            NosConfig config = new NosConfig(addresses, token, tokenDeadline, callBackCName);
            SdkContext.setNosConfig(config);
            if (config.isValid()) {
                Handler handler = HandlerFactory.getHandler(SdkContext.getContext());
                // The delay is the time left until the stored deadline.
                handler.postDelayed(new DeferredInitTask(0), config.getDeadline() - System.currentTimeMillis());
            }
        }
    }

    private static void requestNosConfig() {
        CommandDispatcher.getInstance().send(new NosConfigRequest(), Quota.DEFAULT_QUOTA);
    }
}
