// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// one download request, with the url, the local path it goes to and its listener.
package com.qiyukf;

public class CacheEntry {

    private final String url;
    private final String localPath;
    private final DownloadCallback listener;

    public CacheEntry(String url, String localPath, DownloadCallback listener) {
        this.url = url;
        this.localPath = localPath;
        this.listener = listener;
    }
}
