/*
 * Uploads an optional icon and then an APK file to an OBS bucket on a worker thread, and reports
 * progress and the result through the listener. All fields are assigned directly and must be set
 * before run; config supplies the credentials, endpoint and bucket. The icon upload finishes
 * before the APK upload begins. Whether an icon was uploaded decides which URL fields of fileInfo
 * are filled on success. Any exception, including a missing local file, ends in a failure report.
 */
package app.upload2;

import app.dns2.UploadException;
import app.log.ServiceLocator;
import app.util.AppLogger;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.ld.common.bean.UploadFileInfo;
import com.ld.obdeza.file.UploadProgressListener;
import com.ld.obdeza.service.UploadFactory;

import com.obs.services.model.AccessControlList;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;

public final class ApkUploadTask implements Runnable {

    /**
     * Read without a null check in run, so it must be set before the task is started.
     */
    public UploadConfig config;
    /**
     * Bucket key for the icon; it is used only when fileInfo has an icon path.
     */
    public String iconObjectKey;
    public String apkFilePath;
    public String apkObjectKey;
    /**
     * Gets percent progress keyed by apkObjectKey while the APK uploads, then a done call with
     * either fileInfo or an UploadException.
     */
    public UploadProgressListener<UploadFileInfo> listener;
    /**
     * Supplies the icon path and the expected APK size; on success the resulting URLs are written
     * into it.
     */
    public UploadFileInfo fileInfo;
    public String label;

    @Override
    public final void run() {
            String iconObjectKey = this.iconObjectKey;
            String apkFilePath = this.apkFilePath;
            String apkObjectKey = this.apkObjectKey;
            UploadProgressListener<UploadFileInfo> listener = this.listener;
            UploadFileInfo fileInfo = this.fileInfo;
            // Unlike the other tasks, this client is built with an endpoint; it is closed
            // afterwards.
            ObsClient obsClient = new ObsClient(this.config.accessKey, this.config.secretKey, this.config.sessionToken, this.config.endpoint);
            try {
                AppLogger.log("ApkUploader --->" + apkObjectKey + " --- " + apkFilePath + " --- " + iconObjectKey + " ---- " + this.label);
                PutObjectResult iconUploadRet = null;
                // With no icon path the icon upload is skipped and iconUploadRet stays null, which
                // later selects the plain-file success branch.
                if (fileInfo.getIconPath() != null) {
                    String iconPath = fileInfo.getIconPath();
                    File iconFile = new File(iconPath);
                    FileInputStream iStream = new FileInputStream(iconFile);
                    PutObjectRequest request = new PutObjectRequest(this.config.bucketName, iconObjectKey, iStream);
                    iconUploadRet = obsClient.putObject(request);
                }

                PutObjectRequest request2 = new PutObjectRequest(this.config.bucketName, apkObjectKey);
                request2.setProgressInterval(102400L);
                File file = new File(apkFilePath);
                FileInputStream fileInputStream = new FileInputStream(file);
                request2.setInput(fileInputStream);
                // Percent is worked out from fileInfo's size, as the stream's length is unknown.
                long totalSize = fileInfo.getSize();
                // With totalSize 2,000,000 and 500,000 bytes sent, the listener gets 500000 * 100
                // / 2000000 = 25. Multiplying before dividing keeps the long arithmetic from
                // truncating to 0. A size of 0 or less falls back to the SDK's own percentage.
                request2.setProgressListener(status -> listener.onProgress(apkObjectKey, totalSize > 0 ? (int) (status.getTransferredBytes() * 100 / totalSize) : status.getTransferPercentage()));
                // This later value replaces the 102400 set above, so progress is reported about
                // every 104448 bytes.
                request2.setProgressInterval(104448L);
                // The APK object is made publicly readable; the icon request sets no ACL.
                request2.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
                PutObjectResult fileUploadRet2  = obsClient.putObject(request2);
                if (iconUploadRet != null) {
                    String iconUrl = iconUploadRet.getObjectUrl();
                    String fileUrl1 = fileUploadRet2.getObjectUrl();
                    // Both uploads must answer 200; if either does not, the whole task fails and
                    // no URL is written to fileInfo.
                    if (iconUploadRet.getStatusCode() != 200 || fileUploadRet2.getStatusCode() != 200) {
                        listener.done(null, new UploadException("上传失败..."));
                        return;
                    }

                    AppLogger.log("ApkUploader --->icon: " + iconUrl + " -- apk:" + fileUrl1);
                    // With an icon, the URLs go to iconUrl and apkUrl; in the other branch the
                    // single URL goes to uploadFileUrl instead.
                    fileInfo.setIconUrl(iconUrl);
                    fileInfo.setApkUrl(fileUrl1);
                    listener.done(fileInfo, null);
                } else {
                    String fileUrl = fileUploadRet2.getObjectUrl();
                    if (fileUploadRet2.getStatusCode() != 200) {
                        listener.done(null, new UploadException("上传失败..."));
                        return;
                    }

                    AppLogger.log("ApkUploader --->file:  -- file:" + fileUrl);
                    fileInfo.setUploadFileUrl(fileUrl);
                    listener.done(fileInfo, null);
                }
            } catch (Exception e) {
                ServiceLocator.logErrorMessage("huawei obs origin err:" + e.getMessage());
                // OBS errors are logged in detail and pass on the server's error message; other
                // exceptions pass their own message.
                if (e instanceof ObsException) {
                    ServiceLocator.logErrorMessage("huawei obs err:" + e.toString());
                    UploadFactory.getInstance().logObsException((ObsException) e);
                    listener.done(null, new UploadException(((ObsException) e).getErrorMessage()));
                } else {
                    listener.done(null, new UploadException(e.getMessage()));
                }
            } finally {
                // Runs on every path, including the early returns after a non-200 answer.
                UploadFactory.getInstance().close(obsClient);
            }
    }

}
