/*
 * Produces a short text summary of a message from its attachment type. Audio, image, file and
 * location attachments get fixed bracketed labels, and a YsfAttachment shows its own content. Any
 * other attachment, or none, gives an empty string. The display strings come from one lazily
 * created SummaryStrings.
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

public class MessageDigestProvider implements MessageTextProvider {
    private SummaryStrings strings;

    public MessageDigestProvider() {
    }

    @Override
    public String getMessageText(IMMessage message) {
        if (message.getAttachment() instanceof AudioAttachment) {
            return "[Voice]";
        } else if (message.getAttachment() instanceof ImageAttachment) {
            return "[picture]";
        } else if (message.getAttachment() instanceof FileAttachment) {
            return "[File]";
        } else if (message.getAttachment() instanceof LocationAttachment) {
            return "[Location]";
        } else {
            // A YsfAttachment with empty or null content reads "Custom Message"; an absent
            // attachment fails every instanceof test and yields "".
            return !(message.getAttachment() instanceof YsfAttachment) ? "" : (TextUtils.isEmpty(((YsfAttachment)message.getAttachment()).getContent()) ? "Custom Message" : ((YsfAttachment)message.getAttachment()).getContent());
        }
    }

    @Override
    public NimStrings getStrings() {
        // Created on first use and reused; the check is not synchronized.
        if (this.strings == null) {
            this.strings = new SummaryStrings();
        }

        return this.strings;
    }
}
