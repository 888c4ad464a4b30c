/*
 * Dialog click listener that cancels the held SelectPanel when button 0 is clicked and does
 * nothing for any other button.
 */
package com.qiyukf;

import com.qiyukf.unicorn.widget.dialog.UnicornDialog;

class DialogCancelListener3 implements UnicornDialog.OnClickListener {
    final SelectPanel dialog;

    public DialogCancelListener3(SelectPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(int button) {
        if (button == 0) {
            dialog.cancel();
        }
    }
}
