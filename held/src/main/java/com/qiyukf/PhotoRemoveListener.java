/*
 * Removes a photo from the list held by a ConfirmDialog2, keeps the placeholder item last, and
 * refreshes the dialog's adapter. clickPosition is delegated to PhotoActionDefaults.
 */
package com.qiyukf;

import com.qiyukf.unicorn.mediaselect.internal.entity.Item;

class PhotoRemoveListener implements PhotoActionListener {

    final ConfirmDialog2 adapter;

    public PhotoRemoveListener(ConfirmDialog2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void clickPosition(MediaGridAdapter gridAdapter) {
        PhotoActionDefaults.clickPosition(this, gridAdapter);
    }

    @Override
    public void removePhoto(int positino) {
        ConfirmDialog2.getPhotos(adapter).remove(positino);
        // re-append the empty placeholder if the list no longer ends with it
        if (!("EMPTY_TYPE_TAG".equals(((Item) ConfirmDialog2.getPhotos(adapter).get(ConfirmDialog2.getPhotos(adapter).size() - 1)).mimeType))) {
            // Example: removing index 2 from [A, B, EMPTY] leaves B last, so the placeholder is
            // added back. Removing index 0 leaves [B, EMPTY] and nothing is added.
            ConfirmDialog2.getPhotos(adapter).add(ConfirmDialog2.getEmptyItem(adapter));
        }

        ConfirmDialog2.getAdapter(adapter).notifyDataSetChanged();
    }
}
