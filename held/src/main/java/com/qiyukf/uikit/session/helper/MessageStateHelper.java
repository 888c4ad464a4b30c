/*
 * Reports read state to the server as message-state attachments sent through MessageSender2, each
 * tagged with the caller's customization data. A session with no unread messages is reported by
 * its own id. When no session is found, the last queried message's session id is used instead.
 * Afterwards, each session id stored under the unread key in AccountIds is reported and the key is
 * cleared. Any exception is logged rather than thrown.
 */
package com.qiyukf.uikit.session.helper;

import com.qiyukf.AccountIds;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.MessageSender2;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.protocol.attach.request.SendMessageStateAttachment;

import java.util.ArrayList;

public class MessageStateHelper {
    private static final String TAG = "MessageStateHelper";

    /**
     * Delegates with sendNow false, the only flag value for which the body does any work.
     */
    public static void sendMessageState(String customizationData) {
        sendMessageState(customizationData, false);
    }

    /**
     * Sends one attachment per stored session id, then removes the key, so the same ids are not
     * reported again on the next call.
     */
    private static void uploadHistorySessionUnread(String customizationData) {
        ArrayList<String> arrayList = (ArrayList) AccountIds.get("UNREAD_SESSIONID_KEY");
        if (!arrayList.isEmpty()) {
            for (String sessionId : arrayList) {
                SendMessageStateAttachment sendmessagestateattachment = new SendMessageStateAttachment();
                sendmessagestateattachment.setSessionid(sessionId);
                MessageSender2.send(sendmessagestateattachment, customizationData);
            }

            AccountIds.remove("UNREAD_SESSIONID_KEY");
        }
    }

    /**
     * The whole body runs only when sendNow is false. A found session with unread messages sends
     * nothing for itself but still reaches the history upload.
     */
    public static void sendMessageState(String customizationData, boolean sendNow) {
        try {
            if (!sendNow) {
                if (UnicornCore.getInstance().findSession(customizationData) != null
                    && UnicornCore.getInstance().getUnreadCount(customizationData) == 0) {
                    SendMessageStateAttachment sendmessagestateattachment = new SendMessageStateAttachment();
                    sendmessagestateattachment.setSessionid(String.valueOf(UnicornCore.getInstance().getSessionId(customizationData)));
                    MessageSender2.send(sendmessagestateattachment, customizationData);
                } else if (UnicornCore.getInstance().findSession(customizationData) == null) {
                    IMMessage imMessage = Unicorn.queryLastMessage();
                    if (imMessage != null) {
                        long currentSessionId = UnicornCore.getInstance().getSessionId(imMessage);
                        // A zero id means the last message has no usable session; returning here
                        // also skips the history upload below.
                        if (currentSessionId == 0L) {
                            return;
                        }

                        SendMessageStateAttachment sendmessagestateattachment2 = new SendMessageStateAttachment();
                        sendmessagestateattachment2.setSessionid(String.valueOf(currentSessionId));
                        MessageSender2.send(sendmessagestateattachment2, customizationData);
                    }
                }

                uploadHistorySessionUnread(customizationData);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("MessageStateHelper", "sendMessageState error", e);
        }
    }
}
