/*
 * Handles the outcome of a file-attachment upload task for one outgoing message. Each outcome
 * first drops the task from the message cache and from MessageManager. It then updates the
 * message's status fields, saves them with MsgDBHelper and notifies TeamCache and the optional
 * MethodEvent. onProgress only forwards byte counts. onUploaded writes the stamped URL into the
 * attachment and passes the message on to FileMessageSender to be sent.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.MsgDBHelper;

class FileSendCallback implements TaskCallback2 {
    final String uuid;
    final MessageCache messageCache;
    final IMMessageImpl message;
    final FileAttachment attachment;
    /**
     * Not read here; it is passed through unchanged to FileMessageSender.
     */
    final boolean flag;
    final MethodEvent event;
    final RequestPacket request;
    final long timestamp;

    public FileSendCallback(String uuid, MessageCache messageCache, IMMessageImpl imMessageImpl, FileAttachment fileAttachment, boolean flag, MethodEvent event, RequestPacket requestPacket, long timestamp) {
        this.uuid = uuid;
        this.messageCache = messageCache;
        this.message = imMessageImpl;
        this.attachment = fileAttachment;
        this.flag = flag;
        this.event = event;
        this.request = requestPacket;
        this.timestamp = timestamp;
    }

    @Override // com.qiyukf.TaskCallback2
    public void onSuccess(Object obj) {
        MethodEvent methodEvent = (MethodEvent) obj;
        // Tracking is cleared before the database work, so it is gone even when the try block
        // throws.
        this.messageCache.removeTask(this.uuid);
        MessageManager.getInstance().remove(this.message);
        this.messageCache.removeSending(this.uuid);
        this.message.setStatus(MsgStatusEnum.fail);
        this.message.setAttachStatus(AttachStatusEnum.cancel);
        try {
            MsgDBHelper.updateMessage(this.message, MsgStatusEnum.fail);
            MsgDBHelper.setMessageStatusCode(this.message.getUuid(), 400);
            this.message.setStatusCode(400);
            TeamCache.notifyMessageStatus(this.message);
            MethodEvent methodEvent2 = this.event;
            if (methodEvent2 != null) {
                methodEvent2.setResultCode(400).notifyResult();
            }
        } catch (Exception unused) {
            Logger2.error("ui", "db already close");
        }
    }

    @Override // com.qiyukf.TaskCallback2
    public void onFailure(Object obj, int code, String errorMessage) {
        MethodEvent methodEvent = (MethodEvent) obj;
        this.messageCache.removeTask(this.uuid);
        MessageManager.getInstance().remove(this.message);
        this.messageCache.removeSending(this.uuid);
        this.message.setStatus(MsgStatusEnum.fail);
        this.message.setAttachStatus(AttachStatusEnum.fail);
        try {
            MsgDBHelper.updateMessage(this.message, MsgStatusEnum.fail);
            MsgDBHelper.setMessageStatusCode(this.message.getUuid(), code);
            this.message.setStatusCode(code);
            TeamCache.notifyMessageStatus(this.message);
            MethodEvent methodEvent2 = this.event;
            if (methodEvent2 != null) {
                methodEvent2.setResultCode(code).notifyResult();
            }
        } catch (Exception unused) {
            Logger2.error("ui", "db already close");
        }
    }

    @Override // com.qiyukf.TaskCallback2
    public void onProgress(Object obj, long current, long total) {
        MethodEvent methodEvent = (MethodEvent) obj;
        // Progress is forwarded by uuid only, and no state is changed.
        TeamCache.notifyProgress(this.uuid, current, total);
    }

    @Override // com.qiyukf.TaskCallback2
    public void onUploaded(Object obj, String uploadedUrl) {
        MethodEvent methodEvent = (MethodEvent) obj;
        // Appends a createTime query parameter set to the current milliseconds. "a/f.aac" becomes
        // "a/f.aac?createTime=…", and "a/f.aac?x=1" becomes "a/f.aac?x=1&createTime=…".
        String url = new StringBuilder(uploadedUrl).append(uploadedUrl.contains("?") ? "&" : "?").append("createTime=").append(System.currentTimeMillis()).toString();
        // Unlike the other outcomes, the uuid stays in the sending set, because the message still
        // has to be sent.
        this.messageCache.removeTask(this.uuid);
        MessageManager.getInstance().remove(this.message);
        this.attachment.setUrl(url);
        this.message.setAttachment(this.attachment);
        this.message.setAttachStatus(AttachStatusEnum.transferred);
        try {
            MsgDBHelper.updateMessage(this.message, MsgStatusEnum.fail);
            // Audio with auto-transform enabled takes the transform path and returns early.
            // Everything else goes through sendMessage.
            if (this.attachment instanceof AudioAttachment) {
                AudioAttachment audioAttachment = (AudioAttachment) this.attachment;
                if (audioAttachment.getAutoTransform()) {
                    FileMessageSender.sendAudioWithTransform(audioAttachment, this.message, this.flag, this.event, this.request, this.timestamp);
                    return;
                }
            }
            FileMessageSender.sendMessage(this.message, this.timestamp, this.flag, this.event, this.request);
        } catch (Exception unused) {
            Logger2.error("ui", "db already close");
        }
    }
}
