// Stand-in for zxing-lite 1.x (com.king.zxing), written for this project from its callers.
package com.king.zxing;

/** Gets the text of a scanned code first; returning true means it was handled there. */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
