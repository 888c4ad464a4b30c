/*
 * Validates upload parameters, wraps them in an UploadTask and queues that task on one lazily
 * created, process-wide Channel named NosUploadManager. The task is handed back to the caller once
 * queued, and release() shuts the channel down so that the next upload starts a new one.
 */
package com.qiyukf;

import android.content.Context;

import java.io.File;

public class NosUploader {
    /**
     * Shared by every upload and guarded by the class lock; it is null before the first upload and
     * after release().
     */
    private static Channel uploadExecutor;

    /**
     * Being static synchronized, this takes the same lock as the block in upload(), so a shutdown
     * cannot fall between creating the channel and queuing a task on it.
     */
    public static synchronized void release() {
        Channel channel = uploadExecutor;
        if (channel != null) {
            channel.shutdown();
            uploadExecutor = null;
        }
    }

    public static UploadTask upload(Context context, File file, Object obj, String str, RequestInfo requestInfo, DeviceSelectViewModel deviceSelectViewModel, String str2) throws SdkException {
        int configValue = NosUploadConfig.value;
        String appKey = requestInfo.getAppKey();
        String token = requestInfo.getToken();
        String deviceId = requestInfo.getDeviceId();
        // Only the context, obj and the three request values are checked here; file, str, str2 and
        // the view model may be null.
        if (context == null || obj == null || appKey == null || token == null || deviceId == null) {
            throw new SdkException("parameters could not be null");
        }
        NosUploadParams params = new NosUploadParams(context, requestInfo.getAppKey(), requestInfo.getToken(), requestInfo.getDeviceId(), file, obj, str, requestInfo, str2);
        UploadTask uploadTask = new UploadTask(params, deviceSelectViewModel);
        // Creation and queuing hold the class lock, so only one executor exists at a time.
        synchronized (NosUploader.class) {
            if (uploadExecutor == null) {
                uploadExecutor = new Channel("NosUploadManager", Channel.DEFAULT_OPTIONS, true);
            }
            uploadExecutor.execute(uploadTask);
        }
        // The task is returned as soon as it has been queued, not when the upload finishes.
        return uploadTask;
    }
}
