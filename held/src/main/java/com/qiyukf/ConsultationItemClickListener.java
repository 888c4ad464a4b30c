/*
 * Click handler that reports the first item of a consultation order, together with the order, to
 * the owning dialog through ConsultationDialog.notifyItemSelected.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.api.ConsultationContentItem;
import com.qiyukf.unicorn.api.ConsultationContentOrder;

import java.util.Collections;
import java.util.List;

class ConsultationItemClickListener implements View.OnClickListener {
    final ConsultationDialog owner;
    final ConsultationContentOrder order;

    public ConsultationItemClickListener(ConsultationDialog owner, ConsultationContentOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        ConsultationDialog d = owner;
        List<ConsultationContentItem> items = order.getItems();
        // A null item list is replaced by an empty one, but get(0) on an empty list throws
        // IndexOutOfBoundsException, so the order needs at least one item.
        ConsultationContentItem item = (items == null ? Collections.<ConsultationContentItem>emptyList() : items).get(0);
        ConsultationDialog.notifyItemSelected(d, item, order);
    }
}
