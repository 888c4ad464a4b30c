package com.ld.cloudsdk.callback;

import com.ld.cloudsdk.entity.PreviewData;

/**
 * A still preview of the device screen; data is null when code is not 0.
 */
public interface PreviewCallback {
    void onPreview(long code, String msg, PreviewData data);
}
