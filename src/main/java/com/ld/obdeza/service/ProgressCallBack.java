/*
 * Base callback whose done and onProgress do nothing unless overridden. internalProgress calls
 * onProgress directly when already on the main thread. Otherwise it posts the call through a new
 * Handler on the main looper.
 */
package com.ld.obdeza.service;

import android.os.Handler;
import android.os.Looper;

public abstract class ProgressCallBack<T> {
    public void done(T result, Throwable throwable) {
    }

    public void onProgress(String objectKey, int percent) {
    }

    // Delivers progress on the main thread
    public void internalProgress(final String objectKey, final int percent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ProgressCallBack.this.onProgress(objectKey, percent);
                }
            });
        } else {
            onProgress(objectKey, percent);
        }
    }
}
