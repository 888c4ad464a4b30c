/*
 * Handles one message's transfer callbacks. It tracks the expected size and forwards progress to
 * TeamCache. On each terminal event it sets the message's attach status, replies to the waiting
 * task with a code, and then removes the transfer entry through AttachmentSender.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.session.IMMessageImpl;

class FileUploadListener implements DownloadCallback {
    /**
     * Starts as the attachment's size and is replaced when onGetLength reports a length, so later
     * progress is measured against the reported value.
     */
    private long fileSize;
    final MethodEvent task;
    final IMMessageImpl message;
    final AttachmentSender.SendContext sender;

    public FileUploadListener(FileAttachment attachment, AttachmentSender.SendContext sendContext, IMMessageImpl message, MethodEvent task) {
        this.sender = sendContext;
        this.message = message;
        this.task = task;
        this.fileSize = attachment.getSize();
    }

    @Override
    public void onStart(CacheEntry entry) {
    }

    @Override
    public void onCancel(CacheEntry entry) {
        // Cancel marks the message failed but sends no reply code, unlike expire and fail.
        AttachmentSender.updateAttachStatus(this.sender, this.message, AttachStatusEnum.fail);
        AttachmentSender.removeTask(entry);
    }

    @Override
    public void onExpire(CacheEntry entry, String url) {
        AttachmentSender.updateAttachStatus(this.sender, this.message, AttachStatusEnum.fail);
        // Expiry replies with 4, failure with 500 and success with 200.
        AttachmentSender.replyResult(this.task, 4);
        AttachmentSender.removeTask(entry);
    }

    @Override
    public void onFail(CacheEntry entry, String category) {
        AttachmentSender.updateAttachStatus(this.sender, this.message, AttachStatusEnum.fail);
        AttachmentSender.replyResult(this.task, 500);
        AttachmentSender.removeTask(entry);
    }

    @Override
    public void onProgress(CacheEntry entry, long progress) {
        TeamCache.notifyProgress(this.message.getUuid(), progress, fileSize);
    }

    @Override
    public void onOK(CacheEntry entry) {
        // Reports size out of size so the final progress reads complete even if no progress call
        // reached the end.
        TeamCache.notifyProgress(this.message.getUuid(), fileSize, fileSize);
        AttachmentSender.updateAttachStatus(this.sender, this.message, AttachStatusEnum.transferred);
        AttachmentSender.replyResult(this.task, 200);
        AttachmentSender.removeTask(entry);
    }

    @Override
    public void onGetLength(CacheEntry entry, long length) {
        this.fileSize = length;
    }
}
