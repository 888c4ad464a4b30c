package app.upload2;

import uploadcallback.ListenerAdapter;

import app.dns2.UploadException;
import app.util.AppLogger;

import obsclient.ClientConfiguration;
import obsclient.Closeable2;

import obserror.ObsErrorResponse;

import com.ld.obdeza.service.UploadFactory;

import obsmodel.PointUploadRequest;
import obsmodel.PointUploadResult;

/**
 * Uploads a file of at most 10 MB, overwriting any object under the same key.
 */
public final class PointUploadTask implements Runnable {

    public UploadConfig config;
    public ListenerAdapter callback;
    public String objectKey;
    public String filePath;

    @Override
    public final void run() {
        ListenerAdapter callback = this.callback;
        String objectKey = this.objectKey;
        String filePath = this.filePath;
        AppLogger.log("PointUploader ---> " + objectKey + "  --  " + filePath);

        ClientConfiguration closeConfiguration = new ClientConfiguration();
        // The connect timeout is 30 s and the socket timeout 10 s, both in milliseconds.
        closeConfiguration.connectTimeout = 30000;
        closeConfiguration.socketTimeout = 10000;
        closeConfiguration.securityToken = this.config.sessionToken;
        Object defaultConfig = Closeable2.DEFAULT_CONFIG;
        String accessKey = this.config.accessKey;
        String secretKey = this.config.secretKey;
        Closeable2 obsClient = new Closeable2();
        // The client is built from the explicit configuration with no endpoint, so the session
        // token comes from closeConfiguration.
        obsClient.init(accessKey, secretKey, null, closeConfiguration);
        String bucketName = this.config.bucketName;
        PointUploadRequest request = new PointUploadRequest();
        request.bucketName = bucketName;
        request.objectKey = objectKey;
        request.filePath = filePath;
        request.retryTimes = 5;
        request.maxSize = 10 * 1024 * 1024L;
        request.overwrite = true;
        try {
            PointUploadResult uploadResult = obsClient.uploadPoint(request);
            String callbackValue = uploadResult.url;
            if (uploadResult.statusCode == 200) {
                AppLogger.log("PointLoader --->url： " + callbackValue);
                callback.done(callbackValue, null);
            } else {
                callback.done(null, new UploadException("上传失败"));
            }
        } catch (ObsErrorResponse error) {
            UploadFactory.getInstance().logObsException(error);
        } finally {
            UploadFactory.getInstance().close(obsClient);
        }
    }
}
