package com.ld.web.ui;

import android.content.Intent;

/**
 * Opens the system picker for the type the page accepts once the permission is there; the pick
 * comes back to {@link WebActivity#onActivityResult} under request code 1001.
 */
public final class FileChooserTask implements Runnable {
    public final WebActivity activity;
    public final String mediaType;

    public FileChooserTask(WebActivity activity, String mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mediaType);
        activity.startActivityForResult(Intent.createChooser(intent, null), 1001);
    }
}
