/*
 * A click listener bound to one WorkSheetDialog; each click passes that dialog to
 * WorkSheetDialog.handleOuterClick.
 */
package com.qiyukf;

import android.view.View;

class OuterClickListener implements View.OnClickListener {

    final WorkSheetDialog outer;

    public OuterClickListener(WorkSheetDialog dialog) {
        this.outer = dialog;
    }

    @Override
    public void onClick(View v) {
        WorkSheetDialog.handleOuterClick(outer);
    }
}
