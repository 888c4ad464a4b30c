/*
 * Handles the result of a media permission request made for a MediaGridAdapter. On denial, the
 * event base gets the first chance to react, and a toast is shown otherwise. On grant, it notifies
 * the base and opens a media picker limited to the slots left out of six selections, either
 * through the adapter's fragment or directly through Matisse.
 */
package com.qiyukf;

import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.qiyukf.unicorn.mediaselect.Matisse;
import com.qiyukf.unicorn.mediaselect.MimeType;

class PermissionRequestCallback implements PermissionRequest2.PermissionCallback {

    final MediaGridAdapter owner;

    final UnicornEventBase base;

    final RequestPermissionEventEntry entry;

    public PermissionRequestCallback(
            MediaGridAdapter owner, UnicornEventBase base,
            RequestPermissionEventEntry entry
    ) {
        this.owner = owner;
        this.base = base;
        this.entry = entry;
    }

    @Override
    public void onDenied() {
        // A null base, or an onDenyEvent that returns false, falls back to the built-in toast;
        // returning true suppresses it.
        if (base == null || !base.onDenyEvent(MediaGridAdapter.getActivity(owner), entry)) {
            ToastHelper.showToast(R.string.ysf_no_permission_photo);
        }
    }

    @Override
    public void onGranted() {
        if (base != null) {
            base.onGrantEvent(MediaGridAdapter.getActivity(owner), entry);
        }
        if (MediaGridAdapter.getFragment(owner) != null) {
            MediaGridAdapter.getListener(owner).clickPosition(owner);
            // Remaining picks are six minus the current selection size, so 2 items already
            // selected leave 4.
            int leftCount = 6 - MediaGridAdapter.getSelectionListener(owner).size();
            MediaGridAdapter.getFragment(owner).jumpSelectAnnexActivity(leftCount);
        } else {
            // With no fragment, the picker is started from the adapter's activity for all MIME
            // types, using the same six-minus-selected limit.
            Matisse.startSelectMediaFile(MediaGridAdapter.getActivity(owner), MimeType.ofAll(), 6 - MediaGridAdapter.getSelectionListener(owner).size(), 17);
        }
    }
}
