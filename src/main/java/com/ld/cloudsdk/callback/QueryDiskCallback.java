package com.ld.cloudsdk.callback;

import com.ld.cloudsdk.entity.QueryDiskRes;

/**
 * Disk state of the device; res is null when code is not 0.
 */
public interface QueryDiskCallback {
    void onQueryDisk(long code, String msg, QueryDiskRes res);
}
