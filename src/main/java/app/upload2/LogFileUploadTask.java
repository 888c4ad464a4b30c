/*
 * Uploads one local log file to the bucket under the client-log/ prefix and reports the object URL
 * or an UploadException to the listener. A new client is built for each run and closed when it
 * ends.
 */
package app.upload2;

import app.dns2.UploadException;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.service.UploadHelper;

import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class LogFileUploadTask implements Runnable {

    public final UploadConfig config;
    public final String objectKey;
    public final String filePath;
    public final UploadListener listener;

    public LogFileUploadTask(UploadConfig config, String objectKey, String filePath, UploadListener listener) {
        this.config = config;
        this.objectKey = objectKey;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ObsClient obsClient = new ObsClient(config.accessKey, config.secretKey, config.sessionToken, config.endpoint);
        // filePath is used as a directory and objectKey as the file name inside it, so filePath
        // "/data/logs" with objectKey "a.txt" reads /data/logs/a.txt and stores it as
        // client-log/a.txt.
        File file = new File(filePath, objectKey);
        String objectKeyInBucket = "client-log/" + objectKey;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PutObjectResult response = obsClient.putObject(config.bucketName, objectKeyInBucket, fileInputStream);

            // Only status 200 counts as success; any other status gives the same generic failure
            // as the exceptions below.
            if (response.getStatusCode() == 200) {
                listener.done(response.getObjectUrl(), null);
            } else {
                listener.done(null, new UploadException("上传失败"));
            }

        } catch (ObsException e) {
            // OBS errors are logged through the helper before the generic failure is reported.
            UploadHelper.getInstance().logObsException(e);
            listener.done(null, new UploadException("上传失败"));
        }catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.done(null, new UploadException("上传失败"));
        } finally {
            // Closes the client on every path, whether the upload succeeded or failed.
            UploadHelper.getInstance().close(obsClient);
        }
    }
}
