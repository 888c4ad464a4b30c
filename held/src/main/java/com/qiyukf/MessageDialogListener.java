/*
 * Dialog click handler bound to one message and operation: clicking position 0 runs
 * MessageOperation.confirm with both, and any other position does nothing.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

class MessageDialogListener implements UnicornDialog.OnClickListener {

    final MessageActions.MessageOperation operation;
    final IMMessage message;

    public MessageDialogListener(MessageActions.MessageOperation operation, IMMessage message) {
        this.operation = operation;
        this.message = message;
    }

    @Override
    public void onClick(int position) {
        if (position == 0) {
            MessageActions.MessageOperation.confirm(operation, message);
        }
    }
}
