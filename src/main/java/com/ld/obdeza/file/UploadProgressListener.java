/*
 * Receives per-key upload progress, then a typed result or an UploadException.
 */
package com.ld.obdeza.file;

import app.dns2.UploadException;

public interface UploadProgressListener<T> {
    void done(T result, UploadException e);

    void onProgress(String key, int progress);
}
