package app.upload2;

import obsclient.Closeable2;

import obserror.ObsErrorResponse;

import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.service.UploadFactory;

import obsmodel.MultipartUploadRequest;
import obsmodel.MultipartUploadResult;

/**
 * Uploads a file in resumable 1 MB parts with up to five retries.
 */
public final class MultipartUploadTask implements Runnable {
    public UploadConfig config;
    public String objectKey;
    public String filePath;
    public UploadListener listener;

    @Override
    public final void run() {
        Closeable2 obsClient = new Closeable2(this.config.accessKey, this.config.secretKey, this.config.sessionToken);
        String bucketName = this.config.bucketName;
        String objectKey = this.objectKey;
        String uploadFile = this.filePath;
        MultipartUploadRequest request = new MultipartUploadRequest();
        request.bucketName = bucketName;
        request.objectKey = objectKey;
        request.retryTimes = 5;
        request.filePath = uploadFile;
        // 设置分段大小为1Mb
        long partSize = 1024 * 1024L;
        request.partSize = partSize;

        request.resumable = true;

        try {
            MultipartUploadResult uploadResult = obsClient.uploadMultipart(request);
            // Success is reported as the result's text; errors are only logged and the listener
            // gets no call.
            if (listener != null) {
                listener.done(uploadResult.toString(), null);
            }
        } catch (ObsErrorResponse error) {
            UploadFactory.getInstance().logObsException(error);
        } finally {
            UploadFactory.getInstance().close(obsClient);
        }
    }
}
