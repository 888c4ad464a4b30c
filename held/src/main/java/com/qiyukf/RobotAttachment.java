/*
 * Robot message attachment that wraps a YsfAttachmentBase. Its JSON comes from the wrapped
 * attachment, and its display content is a fixed robot-message text.
 */
package com.qiyukf;

import com.qiyukf.nimlib.ysf.attach.attachment.YsfAttachment;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.TmpId;

public abstract class RobotAttachment extends YsfAttachment {

    private YsfAttachmentBase attachment;

    public YsfAttachmentBase getAttachment() {
        return attachment;
    }

    @Override
    public String getContent() {
        // Falls back to the literal "robot message" when there is no UnicornCore context to load
        // the string resource from.
        if (UnicornCore.getContext() != null) {
            return UnicornCore.getContext().getString(R.string.ysf_robot_message_str);
        }
        return "robot message";
    }

    public final String getTmpId() {
        // Reads @TmpId from the runtime subclass, so a subclass without the annotation returns
        // null.
        TmpId id = this.getClass().getAnnotation(TmpId.class);
        if (id != null) {
            return id.value();
        }
        return null;
    }

    public void setAttachment(YsfAttachmentBase attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toJson(boolean send) {
        // setAttachment must be called first; with no wrapped attachment this throws
        // NullPointerException.
        return this.attachment.toJson(send);
    }
}
