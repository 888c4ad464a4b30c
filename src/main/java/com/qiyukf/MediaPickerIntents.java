/*
 * Builds intents for picking images, videos or both. On API 33 and later (TIRAMISU) the system
 * photo picker action is used. Earlier releases use ACTION_GET_CONTENT with the openable category
 * and a MIME filter. Multi-select is capped at 9 items in the photo picker, while the older path
 * only passes the allow-multiple flag.
 */
package com.qiyukf;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

public final class MediaPickerIntents {
    private static final String[] IMAGE_MIME_TYPES = { "image/*" };
    private static final String[] VIDEO_MIME_TYPES = { "video/*" };
    private static final String[] IMAGE_AND_VIDEO_MIME_TYPES = { "image/*", "video/*" };

    public static Intent createPickIntent(boolean allowMultiple) {
        String accessIntent = getPickAction();
        Intent intent = new Intent(accessIntent);

        // This branch sets no type, unlike createIntent, and a single pick adds no extras.
        if (MediaStore.ACTION_PICK_IMAGES.equals(accessIntent)) {
            if (allowMultiple) {
                // The limit is set only for multi-select. Without it the picker returns a single
                // item.
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9);
            }
        } else {
            // The wildcard type is narrowed by the MIME-type list, here image and video.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, IMAGE_AND_VIDEO_MIME_TYPES);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        }

        return intent;
    }

    public static Intent createImageIntent(boolean allowMultiple) {
        return createIntent("image/*", IMAGE_MIME_TYPES, allowMultiple);
    }

    public static Intent createVideoIntent(boolean allowMultiple) {
        return createIntent("video/*", VIDEO_MIME_TYPES, allowMultiple);
    }

    private static String getPickAction() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_GET_CONTENT;
    }

    /**
     * Shared by the image-only and video-only builders. The type is set in both branches, and the
     * MIME list only matters on the GET_CONTENT path.
     */
    private static Intent createIntent(@NonNull String type, @NonNull String[] mimeTypes, boolean allowMultiple) {
        String accessIntent = getPickAction();
        Intent intent = new Intent(accessIntent);

        if (MediaStore.ACTION_PICK_IMAGES.equals(accessIntent)) {
            intent.setType(type);
            if (allowMultiple) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 9);
            }
        } else {
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        }

        return intent;
    }
}
