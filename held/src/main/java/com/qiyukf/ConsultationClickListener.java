/*
 * Forwards a click on one consultation entry to its owning dialog by passing the dialog and the
 * entry to ConsultationDialog.notifyItemSelected.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.api.ConsultationContentItem;

class ConsultationClickListener implements View.OnClickListener {

    final ConsultationDialog owner;
    final ConsultationContentItem item;

    public ConsultationClickListener(ConsultationDialog consultationDialog, ConsultationContentItem item) {
        this.owner = consultationDialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // This listener always passes null as the third argument.
        ConsultationDialog.notifyItemSelected(owner, item, null);
    }
}
