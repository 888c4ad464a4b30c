/*
 * Dialog button listener that cancels the given ConfirmDialog when the button index passed in is 0
 * and ignores every other index.
 */
package com.qiyukf;

import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

class DialogCancelListener implements UnicornDialog.OnClickListener {
    final ConfirmDialog dialog;

    public DialogCancelListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // com.qiyukf.unicorn.widget.dialog.UnicornDialog.OnClickListener
    public void onClick(int which) {
        if (which == 0) {
            this.dialog.cancel();
        }
    }
}
