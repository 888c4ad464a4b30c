/*
 * Turns a message into short summary text based on its attachment type. Audio, image, file and
 * location get fixed bracketed labels. A YsfAttachment gives its content, or a fixed label when
 * that content is empty, and anything else gives an empty string. getStrings creates one
 * NimStrings on first use and reuses it.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.msg.attachment.AudioAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.ImageAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.LocationAttachment;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;

/**
 * 自定义消息提示生成
 */

public class MessageSummaryProvider2 implements MessageTextProvider {

    private NimStrings nimStrings;

    public MessageSummaryProvider2() {
    }

    @Override
    public String getMessageText(IMMessage imMessage) {

        // The checks run in order, so an attachment that matches more than one type gets the first
        // matching label.
        if (imMessage.getAttachment() instanceof AudioAttachment) {
            return "[语音]";
        }

        if (imMessage.getAttachment() instanceof ImageAttachment) {
            return "[图片]";
        }

        if (imMessage.getAttachment() instanceof FileAttachment) {
            return "[文件]";
        }

        if (imMessage.getAttachment() instanceof LocationAttachment) {
            return "[位置]";
        }

        if (imMessage.getAttachment() instanceof YsfAttachment) {
            if (TextUtils.isEmpty(((YsfAttachment) imMessage.getAttachment()).getContent())) {
                return "自定义消息";
            } else {
                return ((YsfAttachment) imMessage.getAttachment()).getContent();
            }
        }

        // This is also reached when there is no attachment, because instanceof is false for null.
        return "";
    }

    @Override
    public NimStrings getStrings() {

        if (nimStrings == null) {
            nimStrings = new NimStrings();
        }

        return nimStrings;
    }
}
