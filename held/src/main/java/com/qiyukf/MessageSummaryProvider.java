/*
 * Turns a message into a short preview text by checking its attachment type in a fixed order and
 * returning a bracketed label for voice, picture, file and location attachments. Custom
 * attachments show their own content. The same provider also hands out one lazily created strings
 * object.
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

public class MessageSummaryProvider implements MessageTextProvider {
    private SummaryStrings strings;

    @Override // com.qiyukf.MessageTextProvider
    public String getMessageText(IMMessage iMMessage) {
        if (iMMessage.getAttachment() instanceof AudioAttachment) {
            return "[Voice]";
        }
        if (iMMessage.getAttachment() instanceof ImageAttachment) {
            return "[picture]";
        }
        if (iMMessage.getAttachment() instanceof FileAttachment) {
            return "[File]";
        }
        if (iMMessage.getAttachment() instanceof LocationAttachment) {
            return "[Location]";
        }
        if (iMMessage.getAttachment() instanceof YsfAttachment) {
            // An empty or null content falls back to "Custom Message", so a custom attachment
            // never yields an empty preview.
            return TextUtils.isEmpty(((YsfAttachment) iMMessage.getAttachment()).getContent()) ? "Custom Message" : ((YsfAttachment) iMMessage.getAttachment()).getContent();
        }
        // A message with no attachment, or one of an unlisted type, gives an empty string rather
        // than null.
        return "";
    }

    @Override // com.qiyukf.MessageTextProvider
    public NimStrings getStrings() {
        // Created on first call and reused after that, so every caller shares one instance.
        if (this.strings == null) {
            this.strings = new SummaryStrings();
        }
        return this.strings;
    }
}
