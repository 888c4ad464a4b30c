/*
 * Cancels the dialog it was given whenever the view it is attached to is clicked.
 */
package com.qiyukf;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

    final ConfirmDialog2 dialog;

    public CancelClickListener2(final ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.cancel();
    }
}
