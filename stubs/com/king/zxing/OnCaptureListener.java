// Stand-in for zxing-lite 1.x (com.king.zxing), written for this project from its callers.
package com.king.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/** Receives each decoded code, with the preview frame it came from and that frame's scale. */
public interface OnCaptureListener {
    void onHandleDecode(Result result, Bitmap barcode, float scaleFactor);
}
