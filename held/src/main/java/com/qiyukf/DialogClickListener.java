/*
 * Opens the inquiry-form callbacks window for one form field when a view is clicked, unless the
 * owning dialog reports a fast repeat click.
 */
package com.qiyukf;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final InquiryFormDialog _dialogFormDialog;
    final FormTemplate.FormField _field;

    public DialogClickListener(InquiryFormDialog dialogFormDialog, FormTemplate.FormField field) {
        this._dialogFormDialog = dialogFormDialog;
        this._field = field;
    }

    public void onClick(View view) {
        if (InquiryFormDialog.isFastClick(_dialogFormDialog)) {
            return;
        }

        // A new InquiryFormCallbacks is built for each click, bound to the dialog's owner context
        // and this field, and it reports back to the dialog.
        InquiryFormCallbacks dialogFormCallbacks = new InquiryFormCallbacks(InquiryFormDialog.getOwnerContext(_dialogFormDialog), _field);
        dialogFormCallbacks.setCallback(_dialogFormDialog);
        dialogFormCallbacks.show();
    }
}
