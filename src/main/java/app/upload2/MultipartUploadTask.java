/*
 * Fetches one object from the configured bucket into the local path filePath using the OBS SDK's
 * resumable download, then reports to an optional listener. Fields are assigned directly and must
 * be set before run. On success the listener gets the result's text, and on an OBS error it gets
 * an UploadException.
 */
package app.upload2;

import app.dns2.UploadException;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.service.UploadFactory;

import com.obs.services.model.DownloadFileRequest;
import com.obs.services.model.DownloadFileResult;

/**
 * Downloads an object to a local file in resumable 1 MB parts, five at a time.
 */
public final class MultipartUploadTask implements Runnable {
    public UploadConfig config;
    public String objectKey;
    public String filePath;
    public UploadListener listener;

    @Override
    public final void run() {
        ObsClient obsClient = new ObsClient(this.config.accessKey, this.config.secretKey, this.config.sessionToken, this.config.endpoint);
        String bucketName = this.config.bucketName;
        String objectKey = this.objectKey;
        String uploadFile = this.filePath;
        DownloadFileRequest request = new DownloadFileRequest(bucketName, objectKey, uploadFile);
        request.setTaskNum(5);
        // 设置分段大小为1Mb
        long partSize = 1024 * 1024L;
        request.setPartSize(partSize);

        // With checkpointing on, a later run of the same request can continue from the parts
        // already fetched instead of starting over.
        request.setEnableCheckpoint(true);

        try {
            DownloadFileResult uploadResult = obsClient.downloadFile(request);
            // Success is reported as the result's text.
            if (listener != null) {
                listener.done(uploadResult.toString(), null);
            }
        } catch (ObsException error) {
            // Only ObsException is caught; the SDK error is logged and the listener gets a generic
            // download-failure message.
            UploadFactory.getInstance().logObsException(error);
            if (listener != null) {
                listener.done(null, new UploadException("下载失败"));
            }
        } finally {
            // Closes the client whether or not the download succeeded.
            UploadFactory.getInstance().close(obsClient);
        }
    }
}
