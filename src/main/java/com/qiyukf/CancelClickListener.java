/*
 * Click listener that cancels the given work-sheet dialog when its view is tapped.
 */
package com.qiyukf;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final WorkSheetDialog dialog;

    public CancelClickListener(WorkSheetDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
