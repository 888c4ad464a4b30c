/*
 * Opens a ConfirmDialog for one work-sheet append-field item when its view is clicked, using the
 * owning ConfirmDialog2's context.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;

/**
 * 信息项点击处理
 */
class AppendFieldClickListener implements View.OnClickListener {

    final ConfirmDialog2 owner;
    final SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item;

    public AppendFieldClickListener(ConfirmDialog2 owner,
                                    SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog bd = new ConfirmDialog(ConfirmDialog2.getContext(owner), item);
        // The owner is the dialog's callback, so the result goes back to the dialog that holds
        // this item.
        bd.setCallback(owner);
        bd.show();
    }
}
