package com.ld.cloudsdk.callback;

import com.ld.cloudsdk.entity.Size;

/**
 * Screen size of the device; size is null when code is not 0.
 */
public interface QueryScreenCallback {
    void onQueryScreen(long code, String msg, Size size);
}
