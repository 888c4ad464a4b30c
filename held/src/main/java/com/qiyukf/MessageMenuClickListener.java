/*
 * Handles a tap on a message's popup menu by comparing the tapped item's text with labels captured
 * at construction, then acting on the captured message. The actions are resend after confirmation,
 * copy, earpiece and speaker toggle, audio translation, delete, recall, quote and text
 * translation. Labels are checked in a fixed order, so the first equal label wins. The popup is
 * dismissed after the tap even when no label matches or the action is skipped.
 */
package com.qiyukf;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.NIMMessage;
import com.qiyukf.nimlib.sdk.ysf.YsfService;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.protocol.attach.CopyableAttachment;
import com.qiyukf.unicorn.ui.fragment.TranslateFragment;
import com.qiyukf.unicorn.widget.ItemBlackPopupWindow;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

import java.util.List;

class MessageMenuClickListener implements ItemBlackPopupWindow.OnItemClickListener {
    /**
     * Used to reach the helper, its container (context, fragment, quote listener) and its message
     * store.
     */
    final MessageHelper.MessageOperation holder;
    /**
     * Indexed by the clicked position; each element is cast to CharSequence before comparison.
     */
    final List menuItems;
    final String resendLabel;
    final IMMessage message;
    final String copyLabel;
    final String earpieceSwitchLabel;
    final String audioTranslateLabel;
    final String deleteLabel;
    final String recallLabel;
    final String quoteLabel;
    final String textTranslateLabel;
    final ItemBlackPopupWindow popupWindow;

    public MessageMenuClickListener(MessageHelper.MessageOperation holder, List menuItems, String resendLabel, IMMessage message, String copyLabel, String earpieceSwitchLabel, String audioTranslateLabel, String deleteLabel, String recallLabel, String quoteLabel, String textTranslateLabel, ItemBlackPopupWindow popupWindow) {
        this.holder = holder;
        this.menuItems = menuItems;
        this.resendLabel = resendLabel;
        this.message = message;
        this.copyLabel = copyLabel;
        this.earpieceSwitchLabel = earpieceSwitchLabel;
        this.audioTranslateLabel = audioTranslateLabel;
        this.deleteLabel = deleteLabel;
        this.recallLabel = recallLabel;
        this.quoteLabel = quoteLabel;
        this.textTranslateLabel = textTranslateLabel;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(int position) {
        // Every branch reads menuItems.get(position) again; a position outside the list throws
        // there, before the popup is dismissed.
        if (TextUtils.equals((CharSequence) menuItems.get(position), resendLabel)) {
            MessageHelper.MessageOperation operation = holder;
            IMMessage messageId = message;
            // Resend is offered only while the message's uuid is still found in the helper (index
            // 0 or more); the dialog's listener carries out the resend.
            if (MessageHelper.indexOf(operation.helper, messageId.getUuid()) >= 0) {
                UnicornDialog.showDoubleBtnDialog(MessageHelper.getContainer(operation.helper).context, null, MessageHelper.getContainer(operation.helper).context.getString(R.string.ysf_re_send_message), true, new MessageDialogListener(operation, messageId));
            }
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), copyLabel)) {
            MessageHelper.MessageOperation operation = holder;
            NIMMessage messageId = message;
            // Nothing is copied while the global copy switch is off, or when the message is
            // neither text nor a CopyableAttachment.
            if (UnicornCore.getOptions().messageCopyBtnSwitch) {
                if (messageId.getMsgType() == MsgTypeEnum.text) {
                    ClipboardHelper.copy(MessageHelper.getContainer(operation.helper).context, messageId.getContent());
                } else if (messageId.getAttachment() instanceof CopyableAttachment) {
                    CopyableAttachment copyableAttachment = (CopyableAttachment) messageId.getAttachment();
                    ClipboardHelper.copy(MessageHelper.getContainer(operation.helper).context, copyableAttachment.getCopyText(MessageHelper.getContainer(operation.helper).context));
                }
            }
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), earpieceSwitchLabel)) {
            // The mode is flipped and then read back, so the toast names the mode actually in
            // effect after the change.
            AudioModeHelper.setEarphoneMode(!AudioModeHelper.isEarphoneMode());
            int textRes = R.string.ysf_audio_current_mode_is_speaker;
            if (AudioModeHelper.isEarphoneMode()) {
                textRes = R.string.ysf_audio_current_mode_is_earphone;
            }
            holder.helper.showToast(textRes);
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), audioTranslateLabel)) {
            MessageHelper.MessageOperation operation = holder;
            IMMessage messageId = message;
            // Incoming audio whose attachment is not yet transferred cannot be translated, so only
            // an error toast is shown.
            if (messageId.getDirect() == MsgDirectionEnum.In && messageId.getAttachStatus() != AttachStatusEnum.transferred) {
                ToastHelper.show(R.string.ysf_no_permission_audio_error);
            } else {
                // An unread incoming voice message is marked read, both on the message and through
                // the service, before translation opens.
                if (messageId.getStatus() != MsgStatusEnum.read && messageId.getDirect() == MsgDirectionEnum.In) {
                    messageId.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(YsfService.class).updateIMMessageStatus(messageId, true);
                }
                // Playback is stopped before the translation view is shown.
                AudioPlayHelper.stop(MessageHelper.getContainer(operation.helper).context);
                // If the fragment has no activity, nothing opens, but the read status above has
                // already changed.
                if (MessageHelper.getContainer(operation.helper).fragment.getActivity() != null) {
                    FragmentManager supportFragmentManager = MessageHelper.getContainer(operation.helper).fragment.getActivity().getSupportFragmentManager();
                    // Dereferencing the manager makes a null manager throw here rather than later.
                    supportFragmentManager.getClass();
                    androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(supportFragmentManager);
                    transaction.d(TranslateFragment.newInstance(messageId), android.R.id.content, 1, null);
                    transaction.b(null);
                    transaction.h(true);
                }
            }
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), deleteLabel)) {
            MessageHelper.MessageOperation operation = holder;
            IMMessage msg = message;
            // Removed from stored history first, then from the in-memory store that backs the
            // list.
            NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
            MessageHelper.getMessageStore(operation.helper).removeMessage(msg);
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), recallLabel)) {
            MessageHelper.recall(holder.helper, message);
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), quoteLabel)) {
            MessageHelper.getContainer(holder.helper).quoteListener.onMessageQuote(message);
        } else if (TextUtils.equals((CharSequence) menuItems.get(position), textTranslateLabel)) {
            MessageHelper.MessageOperation operation = holder;
            IMMessage msg = message;
            if (MessageHelper.getContainer(operation.helper).fragment.getActivity() != null) {
                FragmentManager supportFragmentManager = MessageHelper.getContainer(operation.helper).fragment.getActivity().getSupportFragmentManager();
                supportFragmentManager.getClass();
                androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(supportFragmentManager);
                // Text translation passes the "text" type and the message content as well as the
                // message itself.
                transaction.d(TranslateFragment.newInstance(msg, "text", msg.getContent()), android.R.id.content, 1, null);
                transaction.b(null);
                transaction.h(true);
            }
        }
        // Runs after every branch, including a skipped action.
        popupWindow.dismiss();
    }
}
