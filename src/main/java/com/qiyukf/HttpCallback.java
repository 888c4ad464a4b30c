package com.qiyukf;

/**
 * Told when an HTTP DNS request fails.
 */
public interface HttpCallback {
    void onFailure(String url, int code, String message);
}
