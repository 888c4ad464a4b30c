/*
 * Cancels the held InquiryFormCallbacks when the view it is set on is clicked; the view argument
 * is not used.
 */
package com.qiyukf;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final InquiryFormCallbacks dialog;

    public PopupCancelListener(InquiryFormCallbacks popup) {
        this.dialog = popup;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
