/*
 * Saves a session message locally, passes it as a one-element list to AttachmentSender.send, and
 * publishes the failed messages that call returns through TeamCache.
 */
package com.qiyukf;

import com.qiyukf.nimlib.session.MsgDBHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalMessageStore {

    /**
     * 仅存入本地，不发送。
     */
    public static void sendMessage(com.qiyukf.nimlib.session.SessionMessage message) {
        // Nothing is saved or sent while the runtime is not ready.
        if (!SdkRuntime.getInstance().isReady()) {
            return;
        }

        // 保存到本地消息
        MsgDBHelper.saveMessage(message);

        List<com.qiyukf.nimlib.session.SessionMessage> messages = new ArrayList<>();
        messages.add(message);
        List<com.qiyukf.nimlib.session.SessionMessage> failedMessages = AttachmentSender.send(messages, "", true);

        TeamCache.publish(failedMessages);
    }
}
