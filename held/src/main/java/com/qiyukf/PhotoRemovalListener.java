/*
 * Removes a photo from a WorkSheetDialog's item list and refreshes its grid adapter; clicks use
 * the default helper behavior.
 */
package com.qiyukf;

import com.qiyukf.unicorn.mediaselect.internal.entity.Item;

class PhotoRemovalListener implements PhotoActionListener {
    final WorkSheetDialog dialog;

    public PhotoRemovalListener(WorkSheetDialog owner) {
        this.dialog = owner;
    }

    @Override
    public final void clickPosition(MediaGridAdapter adapter) {
        PhotoActionHelper.clickPositionDefault(this, adapter);
    }

    @Override
    public void removePhoto(int i) {
        WorkSheetDialog.getItems(this.dialog).remove(i);
        // Keeps a trailing placeholder item, marked by the "EMPTY_TYPE_TAG" mime type, so the grid
        // still ends with one after a removal.
        if (!"EMPTY_TYPE_TAG".equals(((Item) WorkSheetDialog.getItems(this.dialog).get(WorkSheetDialog.getItems(this.dialog).size() - 1)).mimeType)) {
            WorkSheetDialog.getItems(this.dialog).add(WorkSheetDialog.getPlaceholder(this.dialog));
        }
        WorkSheetDialog.getAdapter(this.dialog).notifyDataSetChanged();
    }
}
