/*
 * Cancels the given SelectPanel whenever the view it is attached to is clicked.
 */
package com.qiyukf;

import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
    final SelectPanel dialog;

    public DialogCancelListener2(SelectPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
