/*
 * Opens the picture viewer at the clicked grid position. It copies the adapter's selected items
 * and drops a trailing placeholder item. It then hands the list and position to the adapter's
 * fragment when one exists, otherwise it starts WatchPictureActivity from the adapter's activity.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.mediaselect.internal.entity.Item;
import com.qiyukf.unicorn.ui.activity.WatchPictureActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

    final MediaGridAdapter owner;

    final int position;

    public PhotoClickListener(MediaGridAdapter mediaGridAdapter, int position) {
        this.owner = mediaGridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Item> items = new ArrayList<>();
        items.addAll(MediaGridAdapter.getSelectionListener(owner));
        // Only the last element is checked for the placeholder mime type, so position indexes the
        // list with that placeholder already removed.
        if ("EMPTY_TYPE_TAG".equals((items.get(items.size() - 1)).mimeType)) {// 去掉占位item
            items.remove(items.size() - 1);
        }
        if (MediaGridAdapter.getFragment(owner) != null) {
            MediaGridAdapter.getFragment(owner).jumpWatchImgActivity(items, position);
        } else {
            WatchPictureActivity.start(MediaGridAdapter.getActivity(owner), items, position, 18);
        }
    }

}
