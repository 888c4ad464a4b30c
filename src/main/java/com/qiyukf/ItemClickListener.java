/*
 * A view click listener tied to one item position. Each click fetches the host's callback through
 * ItemClickHost and reports that position to it.
 */
package com.qiyukf;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ItemClickHost host;
    final int position;

    public ItemClickListener(final ItemClickHost host, final int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        ItemClickHost.getItemClickCallback(this.host).click(this.position);
    }
}
