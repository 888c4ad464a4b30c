/*
 * Sends push-related requests to the server as message attachments over the current session.
 * Toggling push is fire-and-forget. The device token is reported at most once successfully,
 * because the reported flag in AccountIds is set only after a 200 result; a failure leaves it
 * unset so a later call tries again.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.protocol.attach.request.ReportPushTokenAttachment;
import com.qiyukf.unicorn.protocol.attach.request.TogglePushAttachment;

public class PushSettings {

    /**
     * 设置是否开启推送
     */
    public static void setPushEnabled(boolean enabled) {
        TogglePushAttachment attachment = new TogglePushAttachment();
        // The attachment carries the switch as an integer: 1 for enabled, 0 for disabled.
        attachment.setIsOpen(enabled ? 1 : 0);
        MessageSender2
            .send(attachment, MessageSender2.getSessionId())
            .setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // 忽略调用结果
                    }
                }
            );
    }

    /**
     * 上报设备token
     */
    public static void reportPushToken() {
        // Skips any network call once a previous report has succeeded.
        if (AccountIds.isPushTokenReported()) {
            return;
        }
        String pushToken = AccountIds.getPushToken();
        // A null or empty stored token sends nothing and leaves the reported flag untouched.
        if (!TextUtils.isEmpty(pushToken)) {
            ReportPushTokenAttachment attachment = new ReportPushTokenAttachment();
            attachment.setPushToken(pushToken);
            MessageSender2
                .send(attachment, MessageSender2.getSessionId())
                .setCallback(
                    new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // Only code 200 marks the token as reported; any other code lets the
                            // next call resend it.
                            if (code == 200) {
                                AccountIds.setPushTokenReported(true);
                            }
                        }
                    }
                );
        }
    }
}
