/*
 * Builds local message objects: custom-type incoming messages from an attachment, incoming file
 * messages wrapping a FileAttachment, and custom notifications whose content is the attachment's
 * JSON. Each message is marked incoming and successful. It gets a generated UUID and the current
 * time unless the caller supplies usable values.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;

public class MessageFactory {
    public static IMMessageImpl createMessage(String sessionId, SessionTypeEnum type, MsgAttachment attachment) {
        // Uses the session ID as the sender too and passes a null UUID and time 0, so the full
        // overload fills in both.
        return createMessage(sessionId, sessionId, type, null, attachment, 0);
    }

    public static IMMessageImpl createMessage(String from, String sessionId, SessionTypeEnum type,
                                              String uuid, MsgAttachment attachment, long time) {
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionType(type);
        message.setSessionId(sessionId);
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        // An empty or null UUID gets a generated one, and a time of 0 or below becomes the current
        // time; for example, time -5 yields System.currentTimeMillis().
        message.setUuid(TextUtils.isEmpty(uuid) ? StringUtils.generateUuid() : uuid);
        message.setTime(time <= 0 ? System.currentTimeMillis() : time);
        message.setMsgType(MsgTypeEnum.custom.getValue());
        message.setAttachment(attachment);
        return message;
    }

    /**
     * The from argument becomes the session ID. The message gets the Ysf session type, file type
     * and default attach status, and its attachment is set not to force an upload.
     */
    public static IMMessage createFileMessage(String from, String fileName, String md5, String url,
                                              String localPath, long size) {
        FileAttachment attachment = new FileAttachment();
        attachment.setDisplayName(fileName);
        attachment.setForceUpload(false);
        attachment.setMd5(md5);
        attachment.setNosTokenSceneKey("nim_default_im");
        attachment.setPath(localPath);
        attachment.setUrl(url);
        attachment.setSize(size);

        IMMessageImpl message = new IMMessageImpl();
        message.setSessionType(SessionTypeEnum.Ysf);
        message.setSessionId(from);
        message.setMsgType(MsgTypeEnum.file.getValue());
        message.setAttachStatus(AttachStatusEnum.def);
        message.setUuid(StringUtils.generateUuid());
        message.setAttachment(attachment);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    public static CustomNotification createNotification(MsgAttachment attachment, String from) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(from);
        notification.setSessionType(SessionTypeEnum.Ysf);
        // The sender is the account currently held by SdkContext, while from only sets the session
        // ID.
        notification.setFromAccount(com.qiyukf.nimlib.SdkContext.getAccount());
        notification.setContent(attachment.toJson(true));
        notification.setTime(System.currentTimeMillis());
        return notification;
    }
}
