package app.upload2;

import app.dns2.UploadException;

import obsclient.Closeable2;

import obserror.ObsErrorResponse;

import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.service.UploadHelper;

import obsmodel.PutObjectRequest2;
import obsmodel.PutObjectResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Uploads one file from filePath under the client-log/ prefix and reports the URL or an error to
 * the listener.
 */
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
        Closeable2 obsClient = new Closeable2(config.accessKey, config.secretKey, config.sessionToken);
        // objectKey is used both as the file name inside filePath and as the key in the bucket.
        File file = new File(filePath, objectKey);
        String objectKeyInBucket = "client-log/" + objectKey;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            PutObjectRequest2 putObjectRequest = new PutObjectRequest2();
            putObjectRequest.bucketName = config.bucketName;
            putObjectRequest.content = fileInputStream;
            putObjectRequest.file = null;
            putObjectRequest.progressListener = null;
            putObjectRequest.objectKey = objectKeyInBucket;
            PutObjectResponse response = obsClient.putObject(putObjectRequest);

            // Only status 200 counts as success; any other status gives the listener an
            // UploadException.
            if (response.statusCode == 200) {
                listener.done(response.url, null);
            } else {
                listener.done(null, new UploadException("上传失败"));
            }

        } catch (ObsErrorResponse e) {
            UploadHelper.getInstance().logObsException(e);
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The client is closed on every path, including failures.
            UploadHelper.getInstance().close(obsClient);
        }
    }
}
