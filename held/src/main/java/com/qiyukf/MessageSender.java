package com.qiyukf;

/**
 * Static entry points that send the same payload through one of two task types.
 */
public class MessageSender extends Logger2 {


    public static void sendWithDefaultTask(String title, String body, String pnsToken, int pnsType, int badge, int channel, boolean forceTokenUpdate, RequestManager.Callback callback) {
        // The callback parameter is passed on to send.
        send(new DefaultSendTask(), title, body, pnsToken, pnsType, badge, channel, forceTokenUpdate, callback);
    }

    public static void sendWithAlternateTask(String title, String body, String pnsToken, int pnsType, int badge, int channel, boolean forceTokenUpdate, RequestManager.Callback callback) {
        // As above, but using the alternate task; the callback is likewise passed on.
        send(new AlternateSendTask(), title, body, pnsToken, pnsType, badge, channel, forceTokenUpdate, callback);
    }
}
