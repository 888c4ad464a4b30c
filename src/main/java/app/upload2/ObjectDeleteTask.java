/*
 * Deletes one object from the configured bucket and reports to an optional callback: null on
 * success, an UploadException on failure. A client is built for each run and is closed afterwards.
 */
package app.upload2;

import app.dns2.UploadException;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.ld.common.listener.SmileCallback1;
import com.ld.obdeza.service.UploadFactory;

import com.obs.services.model.DeleteObjectResult;

public final class ObjectDeleteTask implements Runnable {

    public final String objectKey;
    public final SmileCallback1<Throwable> callback;
    public final UploadConfig config;

    public ObjectDeleteTask(UploadConfig config, String objectKey, SmileCallback1<Throwable> callback) {
        this.config = config;
        this.objectKey = objectKey;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ObsClient obsClient = new ObsClient(config.accessKey, config.secretKey, config.sessionToken, config.endpoint);
        try {
            DeleteObjectResult deleteObjectResponse = obsClient.deleteObject(config.bucketName, objectKey);

            // With no callback the delete still runs; only the report is skipped.
            if (callback != null) {
                // Only status 200 counts as deleted; any other status is reported as a failure.
                if (deleteObjectResponse.getStatusCode() == 200) {
                    callback.done(null);
                } else {
                    callback.done(new UploadException("删除失败"));
                }
            }

        } catch (ObsException e) {
            UploadFactory.getInstance().logObsException(e);
            if (callback != null) {
                // The server's error message taken from the exception becomes the message of the
                // reported UploadException.
                String msg = e.getErrorMessage();
                callback.done(new UploadException(msg));
            }

        } finally {
            // Closes the client on every path, including when deleteObject throws.
            UploadFactory.getInstance().close(obsClient);
        }
    }
}
