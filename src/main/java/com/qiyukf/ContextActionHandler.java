/*
 * Contract for opening a URL, a file with its name and size, or an image list from a position.
 */
package com.qiyukf;

import android.content.Context;

import java.util.List;

public interface ContextActionHandler {
    void openUrl(Context context, String url);
    void openFile(Context context, String path, String name, long size);
    void openImages(Context context, List<String> images, int position);
}
