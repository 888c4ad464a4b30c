/*
 * Dialog click listener that cancels the held InquiryFormCallbacks when button 0 is clicked and
 * ignores every other button index.
 */
package com.qiyukf;

import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

class DialogCancelOnClickListener implements UnicornDialog.OnClickListener {
    final InquiryFormCallbacks dialog;

    public DialogCancelOnClickListener(InquiryFormCallbacks dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(int whichButton) {
        if (whichButton == 0) {
            dialog.cancel();
        }
    }
}
