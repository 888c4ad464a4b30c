/*
 * Turns an IM message into a short summary text chosen by attachment type. Audio, image, file and
 * location attachments each map to a fixed bracketed label. A custom attachment gives its own
 * content, or a fixed fallback label when that content is empty. Any other message, including one
 * with no attachment, gives an empty string. getStrings creates one ChatStrings on first use and
 * returns that same object afterwards.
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

public class MessageSummaryFormatter implements MessageTextProvider {
    private ChatStrings strings;

    @Override
    public String getMessageText(IMMessage message) {
        if (message.getAttachment() instanceof AudioAttachment) {
            return "[\u8a9e\u97f3]";
        }

        if (message.getAttachment() instanceof ImageAttachment) {
            return "[\u5716\u7247]";
        }

        if (message.getAttachment() instanceof FileAttachment) {
            return "[\u6587\u4ef6]";
        }
        if (message.getAttachment() instanceof LocationAttachment) {
            return "[\u4f4d\u7f6e]";
        }

        if (message.getAttachment() instanceof YsfAttachment) {
            // Null and empty content both take the fallback label, since TextUtils.isEmpty treats
            // them alike.
            if (TextUtils.isEmpty(((YsfAttachment) message.getAttachment()).getContent())) {
                return "\u81ea\u5b9a\u7fa9\u6d88\u606f";
            }
            return ((YsfAttachment) message.getAttachment()).getContent();

        }


        return "";
    }


    @Override
    public NimStrings getStrings() {
        if (strings == null) {
            strings = new ChatStrings();
        }

        return strings;
    }
}
