/*
 * Click handler tied to one grid position: a click asks the adapter's listener to remove the photo
 * at the position captured at construction.
 */
package com.qiyukf;

import android.view.View;

class PhotoRemoveClickListener implements View.OnClickListener {

    final MediaGridAdapter owner;
    final int position;

    public PhotoRemoveClickListener(MediaGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaGridAdapter.getListener(this.owner).removePhoto(this.position);
    }
}
