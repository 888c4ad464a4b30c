// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), written for this project from its callers.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A single tap on the view outside the displayed image. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
