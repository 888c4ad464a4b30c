package com.qiyukf;

/**
 * Receives the stages of a cache entry's download: start, total length, progress, and the ok,
 * fail, cancel and expire outcomes.
 */
public interface DownloadCallback {

    void onGetLength(CacheEntry arg0, long arg1);

    void onExpire(CacheEntry arg0, String arg1);

    void onProgress(CacheEntry arg0, long arg1);

    void onOK(CacheEntry arg0);

    void onFail(CacheEntry arg0, String arg1);

    void onStart(CacheEntry arg0);

    void onCancel(CacheEntry arg0);
}
