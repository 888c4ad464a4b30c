/*
 * Receives an upload outcome as an object key and an UploadException.
 */
package com.ld.obdeza.file;

import app.dns2.UploadException;

public interface UploadListener {
    void done(String key, UploadException e);
}
