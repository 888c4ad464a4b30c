/*
 * Runnable that replaces the search dialog's items with the given results and refreshes the
 * loading, list and empty views.
 */
package com.qiyukf;

import java.util.List;

class RefreshListTask implements Runnable {

    final List mItems;

    final ConsultationSearchCallback host;

    public RefreshListTask(ConsultationSearchCallback host, List items) {
        this.host = host;
        this.mItems = items;
    }

    @Override
    public void run() {
        // Nothing is done when the dialog's activity is gone or finishing, so the views of a
        // closing screen are left alone.
        if (ConsultationSearchDialog.getActivity(host.dialog) != null && !ConsultationSearchDialog.getActivity(host.dialog).isFinishing()) {
            ConsultationSearchDialog.hideLoading(host.dialog);
            ConsultationSearchDialog.getItems(host.dialog).clear();
            // A null result leaves the list cleared instead of failing.
            if (this.mItems != null) {
                ConsultationSearchDialog.getItems(host.dialog).addAll(this.mItems);
            }
            ConsultationSearchDialog.setLoading(host.dialog, false);
            ConsultationSearchDialog.notifyDataChanged(host.dialog);
            ConsultationSearchDialog.updateEmptyView(host.dialog);
        }
    }
}
