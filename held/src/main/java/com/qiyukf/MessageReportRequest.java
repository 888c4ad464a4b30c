/*
 * Packs a report about one message as an Item2 property for command 23 on service 7. The session
 * type is turned into a number and a target account is chosen. The message's sender, server id,
 * uuid and time are then written together with the report time and the caller's extra text.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class MessageReportRequest extends BaseRequest2 {

    private String extra;
    private IMMessage message;

    public MessageReportRequest(IMMessage message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    @Override
    public PacketWriter packRequest() {
        int sessionType;
        String targetId;
        String sessionId = this.message.getSessionId();
        // The session type becomes 1 for P2P and 2 for Team; any other type is sent as -1 with the
        // session id as the target.
        switch (this.message.getSessionType()) {
            case P2P:
                sessionType = 1;
                if (this.message.getDirect() != MsgDirectionEnum.In) {
                    targetId = sessionId;
                    break;
                } else {
                    // incoming P2P messages are reported against the own account
                    targetId = SdkContext.getAccount();
                    break;
                }
            case Team:
                sessionType = 2;
                targetId = sessionId;
                break;
            default:
                targetId = sessionId;
                sessionType = -1;
                break;
        }
        Item2 property = new Item2();
        property.put(1, sessionType);
        property.put(2, this.message.getFromAccount());
        property.put(3, targetId);
        property.put(4, this.message.getServerId());
        property.put(5, this.message.getUuid());
        property.put(6, this.message.getTime());
        // Tag 7 records when the report is packed, unlike tag 6, which is the message's own time.
        property.put(7, System.currentTimeMillis());
        property.put(8, this.extra);
        PacketWriter packetWriter = new PacketWriter();
        property.writeTo(packetWriter);
        return packetWriter;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }
}
