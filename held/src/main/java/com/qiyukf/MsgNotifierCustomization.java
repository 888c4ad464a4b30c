/*
 * Supplies notification texts for incoming messages. makeNotifyContent picks a body by message
 * type, makeTicker builds the status-bar ticker from the nick, makeCategory tags standard message
 * types, and makeRevokeMsgTip gives no tip. Most texts are string resources, so they need
 * SdkContext to hold a context.
 */
package com.qiyukf;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

public class MsgNotifierCustomization implements MessageNotifierCustomization {
    @Override
    public String makeNotifyContent(String nick, IMMessage message) {
        // Without a context no resource can be loaded, so a fixed English text is returned
        // instead.
        if (SdkContext.getContext() == null) {
            return "new message";
        }
        if (message != null && SdkContext.getContext() != null) {
            switch (message.getMsgType()) {
                case text:
                    // Text messages show their own content, while the other standard types show a
                    // localized label.
                    return message.getContent();
                case image:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_image);
                case audio:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_audio);
                case video:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_video);
                case file:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_file);
                case notification:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_notification);
                case tip:
                    return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_msg_notify_tip);
                default:
                    // Custom messages in a Ysf session show the attachment's own content when it
                    // is a YsfAttachmentBase, and the message content otherwise. Any other type
                    // gets the generic new-message label.
                    if (message.getSessionType() == SessionTypeEnum.Ysf && message.getMsgType() == MsgTypeEnum.custom) {
                        if (message.getAttachment() instanceof YsfAttachmentBase) {
                            return ((YsfAttachmentBase) message.getAttachment()).getContent();
                        } else {
                            return message.getContent();
                        }
                    } else {
                        return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_new_message);
                    }
            }
        }
        // Reached only for a null message.
        return SdkContext.getContext().getString(com.qiyukf.unicorn.R.string.ysf_new_message);
    }

    @Override
    public String makeTicker(String nick, IMMessage message) {
        // The configured status_bar_ticker_text is passed to String.format with nick, so that
        // option must hold a format pattern.
        return String.format(SdkContext.getOptions().status_bar_ticker_text, nick);
    }

    @Override
    public String makeCategory(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
            case image:
            case audio:
            case video:
            case file:
            case notification:
            case tip:
                // Custom and other unlisted types get null, leaving them without a category.
                return "msg";
            default:
                return null;
        }
    }

    @Override
    public String makeRevokeMsgTip(String s, IMMessage imMessage) {
        return null;
    }
}
