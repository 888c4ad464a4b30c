/*
 * Wraps an uploader as a Runnable, linking the view model at construction and allowing
 * cancellation.
 */
package com.qiyukf;

public class UploadTask implements Runnable {

    private static final String TAG = ClassTag.of(UploadTask.class);

    private Uploader uploader;

    public UploadTask(Uploader uploader, DeviceSelectViewModel callback) {
        this.uploader = uploader;
        // A null uploader skips the view-model link, and cancel then does nothing.
        if (this.uploader == null) {
            return;
        }
        this.uploader.setViewModel(callback);
    }

    public void cancel() {
        Logger2.info(TAG, "uploading is canceling");
        if (uploader != null) {
            uploader.cancel();
        }
    }

    @Override
    public void run() {
        uploader.upload();
    }

}
