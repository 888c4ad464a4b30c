/*
 * Uploads a local file to the bucket with the OBS SDK's resumable multipart upload, then reports
 * the object URL or an UploadException to the callback. The client gets explicit connection and
 * socket timeouts. Fields are set directly and must all be filled before run, since the callback
 * is called without a null check.
 */
package app.upload2;

import app.dns2.UploadException;
import app.util.AppLogger;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;

import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.service.UploadFactory;

import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.UploadFileRequest;

public final class PointUploadTask implements Runnable {

    public UploadConfig config;
    public UploadListener callback;
    public String objectKey;
    public String filePath;

    @Override
    public final void run() {
        UploadListener callback = this.callback;
        String objectKey = this.objectKey;
        String filePath = this.filePath;
        AppLogger.log("PointUploader ---> " + objectKey + "  --  " + filePath);

        ObsConfiguration closeConfiguration = new ObsConfiguration();
        // The connection must open within 30 s and the socket may stay idle for up to 10 s; both
        // values are in milliseconds.
        closeConfiguration.setConnectionTimeout(30000);
        closeConfiguration.setSocketTimeout(10000);
        closeConfiguration.setEndPoint(this.config.endpoint);
        String accessKey = this.config.accessKey;
        String secretKey = this.config.secretKey;
        // The client is built from the explicit configuration, with the session token.
        ObsClient obsClient = new ObsClient(accessKey, secretKey, this.config.sessionToken, closeConfiguration);
        String bucketName = this.config.bucketName;
        UploadFileRequest request = new UploadFileRequest(bucketName, objectKey, filePath);
        // Five parts are sent at once, each 10 MB (10 * 1024 * 1024 = 10,485,760 bytes); a 25 MB
        // file thus makes three parts, the last of 5 MB.
        request.setTaskNum(5);
        request.setPartSize(10 * 1024 * 1024L);
        // With checkpointing on, a rerun with the same file and key can continue from the parts
        // already sent.
        request.setEnableCheckpoint(true);
        try {
            CompleteMultipartUploadResult uploadResult = obsClient.uploadFile(request);
            String callbackValue = uploadResult.getObjectUrl();
            // The URL is read before the status check but is passed on only when the status is
            // 200.
            if (uploadResult.getStatusCode() == 200) {
                AppLogger.log("PointLoader --->url： " + callbackValue);
                callback.done(callbackValue, null);
            } else {
                callback.done(null, new UploadException("上传失败"));
            }
        } catch (ObsException error) {
            // Only ObsException is caught; it is logged and the callback gets a generic failure.
            UploadFactory.getInstance().logObsException(error);
            callback.done(null, new UploadException("上传失败"));
        } finally {
            UploadFactory.getInstance().close(obsClient);
        }
    }
}
