/*
 * Click handler tied to one EvaluationAgainDialog: it reports code 400 to that dialog's callback,
 * then closes the dialog.
 */
package com.qiyukf;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final EvaluationAgainDialog dialog;

    public DismissClickListener(EvaluationAgainDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EvaluationAgainDialog.getCallback(dialog).onResult(400, "", null);
        dialog.dismiss();
    }
}
