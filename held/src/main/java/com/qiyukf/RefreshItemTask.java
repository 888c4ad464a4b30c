/*
 * Redraws one message row by position. It looks up the view holder at that index in the owner's
 * list view and refreshes it only if it is a MsgViewHolderBase.
 */
package com.qiyukf;

import com.qiyukf.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.uikit.session.viewholder.MsgViewHolderBase;

class RefreshItemTask implements Runnable {

    final MessageHelper owner;
    final int position;

    public RefreshItemTask(MessageHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // A negative position stands for no row, so nothing is done.
        if (position < 0) {
            return;
        }
        Object o = ListViewUtil.getViewHolderByIndex(MessageHelper.getListView(owner), position);
        if (o instanceof MsgViewHolderBase) {
            ((MsgViewHolderBase) o).refreshCurrentItem();
        }
    }
}
