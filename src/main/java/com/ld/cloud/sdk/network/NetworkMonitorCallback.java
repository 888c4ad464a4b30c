package com.ld.cloud.sdk.network;

import java.util.Map;

/**
 * Callback interface for network error monitoring
 */
public interface NetworkMonitorCallback {
    /**
     * Called when a network error is detected
     *
     * @param url the request URL
     * @param method the HTTP method
     * @param requestHeaders the request headers
     * @param requestBody the request body
     * @param responseCode the response code
     * @param responseTime the response time
     */
    void onErrorDetected(String url, String method, Map<String, String> requestHeaders,
                        String requestBody, int responseCode, long responseTime);
}
