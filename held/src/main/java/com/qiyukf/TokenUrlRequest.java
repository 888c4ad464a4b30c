/*
 * Turns a token response into a download: the token is added to the url as a query parameter, and
 * the cache entry goes to the download manager with the persist flag.
 */
package com.qiyukf;

import android.text.TextUtils;

class TokenUrlRequest extends BaseRequestHandler {
    final String url;
    final CacheEntry cacheEntry;
    final boolean persist;
    final MethodEvent event;
    public TokenUrlRequest(BaseRequest2 request, String url, CacheEntry cacheEntry, boolean persist, MethodEvent event) {
        super(request);
        this.url = url;
        this.cacheEntry = cacheEntry;
        this.persist = persist;
        this.event = event;
    }

    @Override
    public void handleResponse(Response2 response) {
        // A failed or non-token response reports error 4 to event and starts no download.
        if (!response.isSuccess() || !(response instanceof TokenResponse)) {
            AttachmentSender.notifyError(event, 4);
            return;
        }

        String token = ((TokenResponse) response).getToken();
        String newUrl = url;
        if (!TextUtils.isEmpty(token)) {
            // Uses "&token=" when the url already has a query part, and otherwise "?token=" starts
            // one. An empty or null token leaves the url unchanged.
            if (url.contains("?")) {
                newUrl = androidx.concurrent.futures.a_2.c(url, "&token=", token);
            } else {
                newUrl = androidx.concurrent.futures.a_2.c(url, "?token=", token);
            }
        }
        cacheEntry.setUrl(newUrl);
        FcsDownloadManager.getInstance().download(cacheEntry, persist);
    }
}
