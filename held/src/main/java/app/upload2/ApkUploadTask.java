package app.upload2;

import app.dns2.UploadException;
import app.log.ServiceLocator;
import app.util.AppLogger;

import obsclient.Closeable2;

import obserror.ObsErrorResponse;

import com.ld.common.bean.UploadFileInfo;
import com.ld.obdeza.file.UploadProgressListener;
import com.ld.obdeza.service.UploadFactory;

import obsmodel.AccessControl;
import obsmodel.ProgressTracker;
import obsmodel.PutObjectRequest2;
import obsmodel.PutObjectResponse;

import java.io.File;
import java.io.FileInputStream;

/**
 * Uploads an optional icon first and then the APK, and fills in fileInfo with the resulting URLs.
 */
public final class ApkUploadTask implements Runnable {

    public UploadConfig config;
    public String iconObjectKey;
    public String apkFilePath;
    public String apkObjectKey;
    public UploadProgressListener<UploadFileInfo> listener;
    public UploadFileInfo fileInfo;
    public String label;

    @Override
    public final void run() {
            String iconObjectKey = this.iconObjectKey;
            String apkFilePath = this.apkFilePath;
            String apkObjectKey = this.apkObjectKey;
            UploadProgressListener<UploadFileInfo> listener = this.listener;
            UploadFileInfo fileInfo = this.fileInfo;
            // Unlike the other tasks, this client is built with an endpoint and is not closed
            // afterwards.
            Closeable2 obsClient = new Closeable2(this.config.accessKey, this.config.secretKey, this.config.endpoint, this.config.sessionToken);
            try {
                AppLogger.log("ApkUploader --->" + apkObjectKey + " --- " + apkFilePath + " --- " + iconObjectKey + " ---- " + this.label);
                PutObjectResponse iconUploadRet = null;
                // The icon is uploaded only when fileInfo has an icon path; that choice decides
                // which URL fields are set later.
                if (fileInfo.getIconPath() != null) {
                    String iconPath = fileInfo.getIconPath();
                    File iconFile = new File(iconPath);
                    FileInputStream iStream = new FileInputStream(iconFile);
                    PutObjectRequest2 request = new PutObjectRequest2();
                    request.bucketName = this.config.bucketName;
                    request.content = iStream;
                    request.file = null;
                    request.progressListener = null;
                    request.objectKey = iconObjectKey;
                    iconUploadRet = obsClient.putObject(request);
                }

                PutObjectRequest2 request2 = new PutObjectRequest2(0);
                request2.progressInterval = 102400L;
                request2.bucketName = this.config.bucketName;
                request2.objectKey = apkObjectKey;
                File file = new File(apkFilePath);
                FileInputStream fileInputStream = new FileInputStream(file);
                request2.content = fileInputStream;
                request2.file = null;
                ProgressTracker progressListener = new ProgressTracker();
                progressListener.totalSize = fileInfo.getSize();
                request2.progressListener = progressListener;
                // This later value replaces the 102400 set above, so progress is reported about
                // every 104448 bytes.
                request2.progressInterval = 104448L;
                // The APK object is stored with public read access.
                request2.acl = AccessControl.PUBLIC_READ;
                request2.callback = new com.applovin.impl.sdk.ad.f_2(this, 6);
                PutObjectResponse fileUploadRet2  = obsClient.putObject(request2);
                if (iconUploadRet != null) {
                    String iconUrl = iconUploadRet.url;
                    String fileUrl1 = fileUploadRet2.url;
                    // With an icon, both uploads must return 200, otherwise the whole operation
                    // fails.
                    if (iconUploadRet.statusCode != 200 || fileUploadRet2.statusCode != 200) {
                        listener.done(null, new UploadException("上传失败..."));
                        return;
                    }

                    AppLogger.log("ApkUploader --->icon: " + iconUrl + " -- apk:" + fileUrl1);
                    fileInfo.setIconUrl(iconUrl);
                    fileInfo.setApkUrl(fileUrl1);
                    listener.done(fileInfo, null);
                } else {
                    String fileUrl = fileUploadRet2.url;
                    if (fileUploadRet2.statusCode != 200) {
                        listener.done(null, new UploadException("上传失败..."));
                        return;
                    }

                    AppLogger.log("ApkUploader --->file:  -- file:" + fileUrl);
                    // Without an icon the APK URL is stored as the upload file URL, not as the APK
                    // URL.
                    fileInfo.setUploadFileUrl(fileUrl);
                    listener.done(fileInfo, null);
                }
            } catch (Exception e) {
                ServiceLocator.logErrorMessage("huawei obs origin err:" + e.getMessage());
                if (e instanceof ObsErrorResponse) {
                    ServiceLocator.logErrorMessage("huawei obs err:" + e.toString());
                    UploadFactory.getInstance().logObsException((ObsErrorResponse) e);
                    listener.done(null, new UploadException(((ObsErrorResponse) e).message));
                } else {
                    listener.done(null, new UploadException(e.getMessage()));
                }
            }
    }

}
