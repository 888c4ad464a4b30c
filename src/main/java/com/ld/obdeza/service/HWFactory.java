/*
 * Coordinates uploads of files and APKs to cloud storage, sends uploaded files to cloud devices,
 * captures and caches device screen previews, and loads preview bytes into image views.
 * uploadFileObservable builds the RxJava chain for one file: compute its MD5, request encrypted
 * temporary storage credentials, ask the server whether the file is already stored, then either
 * save the existing path or upload the file and save its path. Batch state lives in three lists:
 * the queue the running chain iterates, the full batch list whose statuses drive totals and
 * progress, and a wait queue for files submitted while a batch runs. The success and failure
 * handlers update statuses, post to the public LiveData and start the waiting files once the queue
 * is empty. The static on*, emit* and similar wrappers call methods that declare checked
 * exceptions and rethrow anything unchanged, and getInstance hands out one shared instance.
 */
package com.ld.obdeza.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.bootstrap.ToastUtils2;

import app.dispatch.CallbackSwitch;
import app.dispatch.CallbackAdapter;
import app.dispatch.CallbackRouter;
import app.dispatch.ListenerDispatcher;

import app.callback.MultiListener;
import app.scheduling.SchedulerTransformer;
import app.dns2.UploadException;
import event.EventCenter;
import app.api.ServiceFactory;
import constant.FileTypes;
import io.reactivex.schedulers.Schedulers;
import app.androidrx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import app.upload2.UploadConfig;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import app.log.ServiceLocator;
import app.util.AesHelper;
import app.util.AttributeDeleteCallback;
import app.util.AppLogger;
import com.ld.smile.util.LDUtil;
import com.ld.common.utils.CryptoUtils;
import login.LoginManager2;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.graphics.Bitmap;
import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.callback.PreviewCallback;
import com.ld.cloudsdk.callback.RequestCallback;
import com.ld.cloudsdk.entity.ImageFormat;
import com.ld.cloudsdk.entity.PreviewData;
import com.ld.cloudsdk.entity.PreviewParam;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TransferFileParam;
import com.ld.cloudsdk.entity.TransferType;
import com.ld.common.R;
import com.ld.common.bean.InvalidRequest;
import com.ld.common.bean.InvalidResponse;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.UploadFileStatus;
import com.ld.common.bean.UploadFileType;
import com.ld.common.bean.YunApk;
import com.ld.common.listener.SmileCallback;
import com.ld.common.server.IBrireRiaSdkServer;
import com.ld.lib_sdk.helper.DeviceController;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.network.entity.ApiResponse;
import com.ld.obdeza.api.ApiHomeService;
import com.ld.obdeza.bean.UploadFileCallBackBean;
import com.ld.obdeza.file.UploadProgressListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

public class HWFactory {
    /**
     * Minimum gap in milliseconds, measured with SystemClock.elapsedRealtime, between two preview
     * requests for the same device when screenCapObservable is called with interval true.
     */
    private final long MIN_REPEAT_TIME = 500;
    /**
     * Files the running upload chain iterates. A non-empty queue means a batch is in progress, so
     * uploadFiles(list, false) diverts new files to the wait queue instead of starting a second
     * chain.
     */
    private final List<UploadFileInfo> currentUploadFileInfoQuery = new ArrayList<>();
    /**
     * Files submitted while a batch runs, deduplicated by path; checkNeedUploadWaitQuery moves
     * them all into the current lists once currentUploadFileInfoQuery is empty.
     */
    private final List<UploadFileInfo> waitUploadFileInfoQuery = new ArrayList<>();
    /**
     * Every file of the current batch with its status, finished ones included; used for the size
     * total, the uploading list and the count of files still uploading. Cleared together with
     * currentUploadFileInfoQuery.
     */
    private final List<UploadFileInfo> currentUploadFileInfoList = new ArrayList<>();

    /**
     * Per device id, the elapsed-realtime stamp of the last preview request plus its delay; each
     * failure path removes the entry so a retry or the next call is not throttled.
     */
    private final Map<String, Long> requestScreenCap = new ConcurrentHashMap<>();
    /**
     * Receives an UPLOADING bean for each progress tick and a final bean per file with its end
     * status. If set to null, updateUploadResult skips both the post and the status bookkeeping;
     * LiveData.setValue must be called on the main thread.
     */
    public MutableLiveData<UploadFileCallBackBean> callBack = new MutableLiveData<>();

    /**
     * The file whose chain uploadFileObservable built last; doUploadFileError treats it as the
     * failed file, and it becomes null when the batch lists are cleared.
     */
    public UploadFileInfo currentUploadingFileInfo;

    public HWFactory() {
    }

    // 缓存预览图
    public Disposable cachePreviewImage(final byte[] data, PhoneRsp.RecordsBean recordsBean) {
        // The subscribeOn(io) closest to the source decides where caching runs, so the
        // transformer's own subscribeOn adds nothing here and it only contributes observeOn(main).
        // Both result handlers end in empty methods.
        return cachePreviewImageObservable(data, recordsBean)
                .subscribeOn(Schedulers.io())
                .compose(transObservable2Main())
                .subscribe(HWFactory::onCachePreviewNext, HWFactory::onCachePreviewError);
    }

    private Observable<Boolean> cachePreviewImageObservable(byte[] bytes, PhoneRsp.RecordsBean recordsBean) {
        // The emitted Boolean reaches onCachePreviewNext through the subscription in
        // cachePreviewImage.
        return Observable.create(new ActiveReportTask(bytes, recordsBean));
    }

    // 检查文件是否已在Obs中(apk或文件)
    private Observable<ApiResponse<YunApk>> checkApkInOBS(final String md5, final String packageName) {
        // Sends the logged-in uid and token with the MD5 and package name; doHandleObsCheckResult
        // reads the reply's code and YunApk data to pick between forbid, save existing path and
        // upload.
        return ServiceFactory.getDefault()
                .createService(ApiHomeService.class)
                .checkFileInObs(
                        LoginManager2.getInstance().getUid(),
                        LoginManager2.getInstance().getToken(),
                        md5,
                        packageName)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sums sizes over the whole batch list, so finished and failed files still count while waiting
     * files do not; null entries are skipped. Example: files of 10, 20 and 30 bytes give 60
     * whatever their statuses.
     */
    public Long getCurrentUploadSize() {
        long size = 0;
        for (UploadFileInfo info : currentUploadFileInfoList) {
            if (info != null) {
                size = size + info.getSize();
            }
        }
        return size;
    }

    /**
     * Returns a new list holding the batch files in UPLOADING status first, then every waiting
     * file regardless of status, so callers can change it without touching internal state.
     */
    public List<UploadFileInfo> getCurrentUploadingFileInfo() {
        List<UploadFileInfo> resultList = new ArrayList<>();
        for (UploadFileInfo info : currentUploadFileInfoList) {
            if (info != null && info.getUploadFileStatus() == UploadFileStatus.UPLOADING) {
                resultList.add(info);
            }
        }
        resultList.addAll(waitUploadFileInfoQuery);
        return resultList;
    }

    /**
     * @param quality  图片压缩参数
     * @param size     图片尺寸
     * @param interval 间隔，防止高频率调用
     * @param done     接收图片
     */
    public Disposable screenCap(final String deviceId, final int quality, final Size size, final boolean interval, final long delayTime, final SmileCallback<byte[]> done) {
        // A request suppressed by the throttle in screenCapObservable emits nothing, so neither
        // consumer given to subscribe receives anything for it.
        return this.screenCapObservable(deviceId, quality, size, interval, delayTime)
                .compose(new SchedulerTransformer())
                .subscribe(new MultiListener(done, 2), new ListenerDispatcher(done, 1));
    }

    public Observable<byte[]> screenCapObservable(final String deviceId, final int quality, final Size size, final boolean interval, final long delayTime) {
        // Because of retry(1) the create block runs once more after an error, so a failing device
        // is asked at most twice per subscription; every error path removes the throttle entry
        // first so the second attempt is not suppressed.
        return Observable.create(new ObservableOnSubscribe<byte[]>() {
                    @Override
                    public void subscribe(final ObservableEmitter<byte[]> emitter) {
                        // A disposed emitter means the caller already cancelled, so no preview is
                        // requested and no timestamp is stored.
                        if (emitter == null || emitter.isDisposed()) {
                            return;
                        }
                        long currentTime = SystemClock.elapsedRealtime();
                        // Throttle example: a stamp of 1000 ms with delayTime 0 and a new call at
                        // 1300 ms gives 300 < 500, so subscribe returns without emitting, erroring
                        // or completing. With delayTime 200 the stamp is 1200, so a call at 1600
                        // is still blocked.
                        if (requestScreenCap.containsKey(deviceId) && interval) {
                            Long time = requestScreenCap.get(deviceId);
                            if (time != null && currentTime - time < MIN_REPEAT_TIME) {
                                return;
                            }
                        }
                        // Storing currentTime + delayTime pushes the throttle window forward by
                        // the caller's delay.
                        requestScreenCap.put(deviceId, currentTime + delayTime);
                        PreviewParam previewParam = new PreviewParam();
                        previewParam.size = size;
                        previewParam.format = ImageFormat.kWebp.value;
                        previewParam.quality = quality;
                        Device device = DeviceManager.INSTANCE.getDevice(deviceId);
                        if (device != null) {
                            device.getPreview(previewParam, new PreviewCallback() {
                                @Override
                                public void onPreview(long code, String message, @Nullable PreviewData data) {
                                    // Negative codes and PREVIEW_RESET_ERROR_CODE are both
                                    // failures; other codes count as success.
                                    if (code < 0) {
                                        requestScreenCap.remove(deviceId);
                                        emitter.onError(new UploadException("preview is fail (code = " + code + ")"));
                                    } else if (code == PREVIEW_RESET_ERROR_CODE) {
                                        requestScreenCap.remove(deviceId);
                                        emitter.onError(new UploadException("preview is fail (code = " + code + ")"));
                                    } else {
                                        // Copies the bytes from the buffer's current position to
                                        // its limit into a new array, then emits once and
                                        // completes; with null data the callback emits nothing.
                                        if (data != null) {
                                            ByteBuffer byteBuffer = data.buffer;
                                            byte[] bytes = new byte[byteBuffer.remaining()];
                                            byteBuffer.get(bytes);
                                            emitter.onNext(bytes);
                                            emitter.onComplete();
                                        }
                                    }
                                }
                            });
                        } else {
                            // An unknown device id fails with an UploadException after clearing
                            // the throttle entry.
                            requestScreenCap.remove(deviceId);
                            emitter.onError(new UploadException("device is not found"));
                        }
                    }
                }).retry(1);
    }

    /**
     * With cancelCurrentQuery true the given list is ignored and a chain restarts over the current
     * queue. Otherwise, while a batch runs, new files are deduplicated into the wait queue and
     * null is returned, so callers must accept a null Disposable; an idle queue takes the files
     * into both lists and starts a chain.
     */
    public Disposable uploadFiles(List<UploadFileInfo> uploadFileInfoList, boolean cancelCurrentQuery) {
        if (cancelCurrentQuery) {
            return uploadFiles();
        }

        if (currentUploadFileInfoQuery.size() > 0) {
            addNotExitToWaitQuery(uploadFileInfoList);
            return null;
        }
        currentUploadFileInfoQuery.addAll(uploadFileInfoList);
        currentUploadFileInfoList.addAll(uploadFileInfoList);
        return uploadFiles();
    }

    private Disposable uploadFiles() {
        // concatMap subscribes to one inner source at a time and keeps order, so files are
        // processed one after another. An error from any file terminates this chain, which is why
        // the failure handler starts a new one over what is left.
        return Observable.fromIterable(currentUploadFileInfoQuery)
                .concatMap(new CallbackRelay(this))
                .compose(HWFactory.transObservable2Main())
                .subscribe(new CallbackAdapter(this), throwable -> onUploadError(this, throwable));
    }

    /**
     * Passes the shared callBack LiveData so upload progress reaches observers.
     */
    private ObservableSource doUploadFile(UploadFileInfo uploadFileInfo) throws Exception {
        return uploadFileObservable(uploadFileInfo, callBack);
    }

    /**
     * Handles the failure of a whole chain: shows the error, marks the current file failed, drops
     * it from the queue, drops files that already succeeded so they are not sent again, restarts
     * over the remaining queue and then promotes the wait queue if the queue ended up empty.
     */
    private void doUploadFileError(Throwable throwable) throws Exception {
        if (throwable != null) {
            ServiceLocator.logErrorMessage("update failed, msg:" + throwable.getMessage());
            throwable.printStackTrace();
            ToastUtils2.showError("upload failed " + throwable.getMessage());
        }
        // updateUploadResult may clear both batch lists and null currentUploadingFileInfo when at
        // most one file was uploading; then the removals below find nothing and the restarted
        // chain iterates an empty queue.
        updateUploadResult(currentUploadingFileInfo, UploadFileStatus.UPLOAD_FAILED);
        removeFailedUploadFileInfoQuery(currentUploadingFileInfo);
        // Succeeded files stay in the batch list for status and totals but leave the queue, so the
        // restarted chain does not upload them again.
        for (UploadFileInfo info : currentUploadFileInfoList) {
            if (info != null && info.getUploadFileStatus() == UploadFileStatus.UPLOAD_SUCCESS) {
                removeFailedUploadFileInfoQuery(info);
            }
        }
        // With the flag true the list argument is ignored and the chain restarts over
        // currentUploadFileInfoQuery.
        uploadFiles(currentUploadFileInfoList, true);
        checkNeedUploadWaitQuery();

        if (currentUploadingFileInfo != null) {
            AppLogger.logInfo("ApkUploader:Failed" + currentUploadingFileInfo);
        }
    }

    /**
     * Marking success may clear the batch when this was the last file uploading, after which
     * waiting files can start.
     */
    private void doUploadFileSuccess(UploadFileInfo uploadFileInfo1) throws Exception {
        updateUploadResult(uploadFileInfo1, UploadFileStatus.UPLOAD_SUCCESS);
        checkNeedUploadWaitQuery();
        AppLogger.logInfo("ApkUploader:" + currentUploadFileInfoQuery.size());
    }

    private Observable<UploadFileInfo> getApkMd5(UploadFileInfo uploadFileInfo) {
        // subscribeOn(io) keeps MD5 hashing of large files off the subscribing thread.
        return Observable.create(new UploadSubscriber(uploadFileInfo)).subscribeOn(Schedulers.io());
    }

    /**
     * Sets the MD5 on the same object and emits that object; a blank path passes null to the MD5
     * helper instead of a File. Nothing happens for a null or disposed emitter.
     */
    private static void doGetApkMd5(UploadFileInfo uploadFileInfo, ObservableEmitter emitter) throws Exception {
        if (emitter != null && !emitter.isDisposed()) {
            String path = uploadFileInfo.getPath();
            uploadFileInfo.setMd5(FileUtils.getFileMD5ToString(StringUtils.isSpace(path) ? null : new File(path)));
            emitter.onNext(uploadFileInfo);
            emitter.onComplete();
        }
    }

    /**
     * Reads the access key, secret key, endpoint, bucket and session token already stored on the
     * info, which getUploadInfo and doCheckApkInOBS set earlier in the chain.
     */
    private Observable<UploadFileInfo> uploadApk2OBS(UploadFileInfo uploadFileInfo, MutableLiveData<UploadFileCallBackBean> callBack) {
        return Observable.create(new ObservableOnSubscribe<UploadFileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UploadFileInfo> emitter) {
                if (emitter == null || emitter.isDisposed()) {
                    return;
                }
                UploadConfig config = new UploadConfig();
                config.accessKey = uploadFileInfo.getAk();
                config.secretKey = uploadFileInfo.getSk();
                config.endpoint = uploadFileInfo.getEndPoint();
                config.bucketName = uploadFileInfo.getBucketName();
                config.sessionToken = uploadFileInfo.getToken();
                UploadFactory.getInstance(config).uploadAPK(uploadFileInfo, new UploadProgressListener<UploadFileInfo>() {
                    @Override
                    public void onProgress(String filePath, int progress) {
                        if (callBack != null) {
                            callBack.setValue(new UploadFileCallBackBean(UploadFileStatus.UPLOADING, progress, filePath));
                        }
                    }

                    @Override
                    public void done(UploadFileInfo uploadFileInfo, UploadException throwable) {
                        // tryOnError, unlike onError, does not route the error to the global
                        // RxJava handler when the downstream is already disposed.
                        if (throwable == null) {
                            emitter.onNext(uploadFileInfo);
                            emitter.onComplete();
                        } else {
                            emitter.tryOnError(throwable);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<UploadFileInfo> saveApkPath(UploadFileInfo handleUploadFileInfo) {
        AppLogger.logInfo("saveApk --> name:" + handleUploadFileInfo.getName() + ", md5:" + handleUploadFileInfo.getMd5());
        // Every request carries uid, token, md5 and size; the fields added below depend on the
        // upload type, and a type outside APK, PICTURE and FILE sends only those four.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", LoginManager2.getInstance().getUid());
        map.put("token", LoginManager2.getInstance().getToken());
        map.put("md5", handleUploadFileInfo.getMd5());
        map.put("size", String.valueOf(handleUploadFileInfo.getSize()));
        // An empty file name falls back to the MD5, so picture and file uploads always send a
        // name.
        if (TextUtils.isEmpty(handleUploadFileInfo.getFileName())) {
            handleUploadFileInfo.setFileName(handleUploadFileInfo.getMd5());
        }
        // fileType 1 sends icon, package, version, app name and apkUrl as path; 2 for PICTURE and
        // 3 for FILE send fileName and uploadFileUrl as path.
        if (handleUploadFileInfo.getUploadFileType() == UploadFileType.APK) {
            map.put("fileType", String.valueOf(1));
            map.put("icon", handleUploadFileInfo.getIconUrl());
            map.put("packageName", handleUploadFileInfo.getPackageName());
            map.put("version", handleUploadFileInfo.getVersion());
            map.put("appName", handleUploadFileInfo.getName());
            map.put("path", handleUploadFileInfo.getApkUrl());
        } else if (handleUploadFileInfo.getUploadFileType() == UploadFileType.PICTURE) {
            map.put("fileType", String.valueOf(2));
            map.put("fileName", handleUploadFileInfo.getFileName());
            map.put("path", handleUploadFileInfo.getUploadFileUrl());
        } else if (handleUploadFileInfo.getUploadFileType() == UploadFileType.FILE) {
            map.put("fileType", String.valueOf(3));
            map.put("fileName", handleUploadFileInfo.getFileName());
            map.put("path", handleUploadFileInfo.getUploadFileUrl());
        }
        // The reply is mapped by CallbackRouter together with the same info; the request is
        // subscribed on the io scheduler.
        return ServiceFactory.getDefault()
                .createService(ApiHomeService.class)
                .saveFilePath(map)
                .map(new CallbackRouter(handleUploadFileInfo, 2))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Turns an unsuccessful reply into an UploadException carrying the localized failure text,
     * which fails the chain; on success the same info is returned unchanged.
     */
    public static UploadFileInfo doSaveApkPathResult(UploadFileInfo uploadFileInfo, ApiResponse response) throws Exception {
        ServiceLocator.logMessage("file upload result:" + response.isSuccess());
        if (!response.isSuccess()) {
            String message = StringUtils.getString(R.string.upload_file_fail);
            throw new UploadException(message);
        }
        return uploadFileInfo;
    }

    /**
     * Type 2 gives 90 and anything else, null included, gives 50; the null check guards the
     * unboxing.
     */
    public static int getQuality(Integer type) {
        return type != null && type == 2 ? 90 : 50;
    }

    /**
     * Runs only when the current queue is empty, so waiting files never join a running batch; they
     * are copied into both current lists, cleared from the wait queue and a new chain is started,
     * whose Disposable is not kept.
     */
    private void checkNeedUploadWaitQuery() {
        if (currentUploadFileInfoQuery.isEmpty() && waitUploadFileInfoQuery.size() > 0) {
            currentUploadFileInfoQuery.addAll(waitUploadFileInfoQuery);
            currentUploadFileInfoList.addAll(waitUploadFileInfoQuery);
            waitUploadFileInfoQuery.clear();
            uploadFiles();
        }
    }

    private static void doCachePreviewResult(Boolean isSuccess) throws Exception {
    }

    private static void doCachePreviewError(Throwable throwable) throws Exception {
    }

    /**
     * The cache key is uid + "_" + deviceId, so each account keeps one image per device. When both
     * inputs are present the bytes are stored and the method returns; only a null input emits
     * FALSE.
     */
    private static void doCachePreviewImage(byte[] bytes, PhoneRsp.RecordsBean recordsBean, ObservableEmitter emitter) throws Exception {
        if (emitter != null && !emitter.isDisposed()) {
            if (bytes != null && recordsBean != null) {
                CacheDiskUtils.getInstance().put(LoginManager2.getInstance().getUid() + "_" + recordsBean.getDeviceId(), bytes);
                return;
            }
            emitter.onNext(Boolean.FALSE);
        }
    }

    private static void doScreenCapResult(SmileCallback callback, byte[] bytes) throws Exception {
        if (callback != null) {
            callback.done(bytes, null);
        }
    }

    /**
     * Logs the message, then passes a null result with the error.
     */
    private static void doScreenCapError(SmileCallback callback, Throwable throwable) throws Exception {
        AppLogger.logInfo("HW onCapture error:" + throwable.getMessage());
        if (callback != null) {
            callback.done(null, throwable);
        }
    }

    /**
     * Null or empty url and name become "" before use. An empty ip or a port <= 0 selects the
     * id-only transfer, otherwise the direct ip and port overload is used.
     */
    private static void push2OneYun(String name, String deviceId, String url, TransferType transferType, String ipAddress, int port, RequestCallback callback) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        ServiceLocator.getService(IBrireRiaSdkServer.class).onSaveFileInfo(name, url);
        TransferFileParam transferFileParam = new TransferFileParam();
        transferFileParam.url = url;
        // The enum ordinal is sent as the type, so reordering TransferType constants changes the
        // value sent.
        transferFileParam.type = transferType.ordinal();
        if (TextUtils.isEmpty(ipAddress) || port <= 0) {
            DeviceController.transferFile(deviceId, transferFileParam, callback);
        } else {
            DeviceController.transferFile(deviceId, ipAddress, port, transferFileParam, callback);
        }
    }

    /**
     * Passing null ip and port lists makes every device use the id-only transfer.
     */
    private static void push2MoreYun(String url, List<String> idList, String url1, TransferType type, RequestCallback requestCallback) {
        push2MoreYun(url, idList, url1, type, null, null, requestCallback);
    }

    private static void push2MoreYun(String name, List<String> deviceIdList, String url, TransferType type, List<String> ipAddresses, List<Integer> ports, RequestCallback callback) {
        for (int i = 0; i < deviceIdList.size(); i++) {
            String id = deviceIdList.get(i);
            Device device = DeviceManager.INSTANCE.getDevice(id);
            String tag = "HWFactory";
            // Computed only for the log line; the transfer choice below recomputes ip and port
            // from the same lists.
            boolean isHasIPPort = ipAddresses != null && i < ipAddresses.size()
                    && !TextUtils.isEmpty(ipAddresses.get(i))
                    && ports != null && i < ports.size() && ports.get(i) > 0;
            ServiceLocator.logBusinessWithTag(tag, "push2MoreYun deviceId:" + id + ", device cached:" + (device != null) + ", hasIpPort:" + isHasIPPort);
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            // The file info is recorded once per device, so n ids record it n times.
            ServiceLocator.getService(IBrireRiaSdkServer.class).onSaveFileInfo(name, url);
            TransferFileParam transferFileParam = new TransferFileParam();
            transferFileParam.url = url;
            transferFileParam.type = type.ordinal();
            String ip = ipAddresses != null && i < ipAddresses.size() ? ipAddresses.get(i) : "";
            int port = ports != null && i < ports.size() ? ports.get(i) : 0;
            if (TextUtils.isEmpty(ip) || port <= 0) {
                DeviceController.transferFile(id, transferFileParam, callback);
            } else {
                DeviceController.transferFile(id, ip, port, transferFileParam, callback);
            }
        }
    }

    /**
     * The pushFile2* methods send kTransferTypeNone and the pushAPK2* methods send kInstall;
     * overloads without ip and port pass "" and 0, which selects the id-only transfer.
     */
    public static void pushFile2Yun(String name, String deviceId, String url, RequestCallback callback) {
        push2OneYun(name, deviceId, url, TransferType.kTransferTypeNone, "", 0, callback);
    }

    public static void pushFile2Yun(String name, String deviceId, String url, String ipAddress, int port, RequestCallback callback) {
        push2OneYun(name, deviceId, url, TransferType.kTransferTypeNone, ipAddress, port, callback);
    }

    public static void pushAPK2Yun(String name, String deviceId, String url, RequestCallback callback) {
        push2OneYun(name, deviceId, url, TransferType.kInstall, "", 0, callback);
    }

    public static void pushAPK2Yun(String name, String deviceId, String url, String ipAddress, int port, RequestCallback callback) {
        push2OneYun(name, deviceId, url, TransferType.kInstall, ipAddress, port, callback);
    }

    /**
     * Each device id is handled in turn through push2MoreYun with the same callback.
     */
    public static void pushFile2Yuns(String name, List<String> deviceIdList, String url, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kTransferTypeNone, callback);
    }

    public static void pushFile2Yuns(String name, List<String> deviceIdList, String url, List<String> ipAddresses, List<Integer> ports, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kTransferTypeNone, ipAddresses, ports, callback);
    }

    public static void pushAPK2Yuns(String name, List<String> deviceIdList, String url, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kInstall, callback);
    }

    public static void pushAPK2Yuns(String name, List<String> deviceIdList, String url, List<String> ipAddresses, List<Integer> ports, RequestCallback callback) {
        push2MoreYun(name, deviceIdList, url, TransferType.kInstall, ipAddresses, ports, callback);
    }

    /**
     * Returns early for a null or finishing activity before Glide is touched.
     */
    public static void setImage(Activity activity, byte[] bytes, ImageView imageView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap;
        // 10 is the radius in pixels.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        RequestBuilder<Bitmap> builder = Glide.with(activity)
                .asBitmap()
                .load(bytes)
                .transform(new CenterCrop(), roundedCorners)
                .skipMemoryCache(false)
                .dontAnimate();
        int rc = R.drawable.bg_phone_error_round;
        // The same drawable serves as placeholder and error image, with a 500 ms cross-fade.
        builder.placeholder(rc).error(rc).transition(BitmapTransitionOptions.withCrossFade(500)).into(imageView);
    }

    /**
     * Also checks isDestroyed, since Glide rejects a load started for a destroyed activity by
     * throwing.
     */
    public static void setImage(Activity activity, byte[] bytes, ImageView imageView, @DrawableRes int errorRes) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Read before the new load replaces it.
            Drawable currentDrawable = imageView.getDrawable();
            RequestBuilder<Bitmap> builder = Glide.with(activity)
                    .asBitmap()
                    .load(bytes)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(errorRes);
            // 有旧图时用旧图占位，避免刷新时闪烁
            if (currentDrawable != null) {
                builder = builder.placeholder(currentDrawable);
            } else {
                builder = builder.placeholder(errorRes);
            }
            builder.into(imageView);
        }
    }

    /**
     * Generic so any Observable can be passed through compose without casts.
     */
    public static <T> ObservableTransformer<T, T> transObservable2Main() {
        return upstream -> doTransObservable2Main(upstream);
    }

    private static ObservableSource doTransObservable2Main(Observable source) {
        Scheduler io = Schedulers.io();
        // unsubscribeOn(io) runs disposal on an io thread, so cancelling from the main thread does
        // not run upstream cleanup there.
        return source.subscribeOn(io).unsubscribeOn(io).observeOn(RxTransformers.mainThread());
    }

    public static int ipStr2int(String ipStr) {
        byte[] bytes;
        try {
            bytes = InetAddress.getByName(ipStr).getAddress();
        } catch (UnknownHostException e) {
            return 0;
        }
        int ip = 0;
        ip = ip | ((int) bytes[3]) & 0xFF;
        ip = ip | (((int) bytes[2]) << 8) & 0xFF00;
        ip = ip | (((int) bytes[1]) << 16) & 0xFF0000;
        ip = ip | (((int) bytes[0]) << 24) & 0xFF000000;
        return ip;
    }

    /**
     * The first check skips locking once the instance exists; the second, inside the lock on KEY,
     * stops two threads that both saw null from creating two instances. The public constructor
     * still allows separate instances with their own lists.
     */
    public static HWFactory getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (KEY) {
            if (instance != null) {
                return instance;
            }
            instance = new HWFactory();
        }
        return instance;
    }

    /**
     * The activity must be non-null here because getClass() is called before the two-argument
     * overload checks for null.
     */
    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    /**
     * Scans from the end and removes only the last entry equal to the argument, so a file queued
     * twice loses one occurrence per call.
     */
    private void removeFailedUploadFileInfoQuery(UploadFileInfo uploadFileInfo) {
        if (uploadFileInfo == null || currentUploadFileInfoQuery.size() <= 0) {
            return;
        }
        for (int i = currentUploadFileInfoQuery.size() - 1; i >= 0; i--) {
            UploadFileInfo uploadFileInfo1 = currentUploadFileInfoQuery.get(i);
            if (uploadFileInfo1 != null && uploadFileInfo1.equals(uploadFileInfo)) {
                currentUploadFileInfoQuery.remove(i);
                return;
            }
        }
    }

    /**
     * Compares the class name of the top activity in the most recent task; an empty list or null
     * component gives false.
     */
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn != null && className.equals(cpn.getClassName())) return true;
        }
        return false;
    }

    // 请求OBS上传凭证：AES密钥经RSA加密后随请求发送，请求体与响应均用该AES密钥加解密
    private Observable<UploadFileInfo> getUploadInfo(final UploadFileInfo uploadFileInfo2) throws Exception {
        // A fresh AES key and IV are created on every call, so each request can only be answered
        // with its own key pair.
        String key = AttributeDeleteCallback.sessionSecret();
        AesHelper.AesKeyPair aesKeyPair = AesHelper.generateKey();
        SecretKey aesKey = aesKeyPair.getSecretKey();
        String encryptKey = CryptoUtils.encryptRsa(aesKey.getEncoded(), key);
        String policy = GsonUtils.toJson(new InvalidRequest.PolicyId());
        // 32 characters drawn by SecureRandom from 62 letters and digits.
        String sign = randomString(32);
        String seqNo = String.valueOf(System.currentTimeMillis());
        String content = AesHelper.encrypt(policy, aesKey, aesKeyPair.getIv());
        InvalidRequest medeiaVersionRequest = new InvalidRequest(content);
        String json = GsonUtils.toJson(medeiaVersionRequest);
        // The MD5 of json, seqNo and sign in this order is sent with the request; changing the
        // order or any part changes the signature.
        String signBody = json + seqNo + sign;
        RequestBody body = RequestBody.create(MediaType.Companion.parse("application/json; charset=utf-8"), json);
        Observable<ApiResponse<String>> uidAndTokenCall = ServiceFactory.getDefault()
                .createService(ApiHomeService.class)
                .getUploadInfo(encryptKey, seqNo, sign, body, LDUtil.md5(signBody), "ldcloudpro2");
        Scheduler io = Schedulers.io();
        final Observable<ApiResponse<String>> ioUploadFileInfoCall = uidAndTokenCall.subscribeOn(io);
        // Keys, body and signature are created when getUploadInfo is called, but the request is
        // only sent when the returned Observable is subscribed; setDisposable ties that request to
        // the emitter so disposing the upload chain cancels it.
        return Observable.create(new ObservableOnSubscribe<UploadFileInfo>() {
            @SuppressLint({"CheckResult"})
            @Override
            public void subscribe(final ObservableEmitter<UploadFileInfo> emitter) {
                emitter.setDisposable(ioUploadFileInfoCall.subscribeOn(Schedulers.io()).observeOn(RxTransformers.mainThread()).subscribe(stringApiResponse -> {
                    String responseBody = stringApiResponse.getData();
                    String decryptContent = AesHelper.decrypt(responseBody, aesKeyPair.getSecretKey(), aesKeyPair.getIv());
                    InvalidResponse medeiaVersionResponse = GsonUtils.fromJson(decryptContent, InvalidResponse.class);
                    if (responseBody != null) {
                        String ak = medeiaVersionResponse.getAk();
                        String sk = medeiaVersionResponse.getSk();
                        String endpoint = medeiaVersionResponse.getEndPoint();
                        String bucketName = medeiaVersionResponse.getBucket();
                        String token = medeiaVersionResponse.getToken();
                        // The credentials are stored on the caller's info object, which the upload
                        // step later reads.
                        uploadFileInfo2.setAk(ak);
                        uploadFileInfo2.setSk(sk);
                        uploadFileInfo2.setEndPoint(endpoint);
                        uploadFileInfo2.setBucketName(bucketName);
                        uploadFileInfo2.setToken(token);
                        emitter.onNext(uploadFileInfo2);
                        emitter.onComplete();
                    } else {
                        emitter.tryOnError(new UploadException("upload info is empty"));
                    }
                }, emitter::tryOnError));
            }
        }).subscribeOn(io);
    }

    /**
     * A positive preview code that screenCapObservable treats as a failure, like negative codes.
     */
    public static int PREVIEW_RESET_ERROR_CODE = 0xfff6;
    /**
     * volatile so a thread passing the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile HWFactory instance;
    private static final Object KEY = new Object();

    /**
     * Compares paths against the waiting and batch files copied before the loop, so a path
     * repeated within newUploadFileInfoList is added each time, and a file with a null path never
     * matches and is always appended.
     */
    private void addNotExitToWaitQuery(List<UploadFileInfo> newUploadFileInfoList) {
        List<UploadFileInfo> uploadFileInfoList = new ArrayList<>();
        uploadFileInfoList.addAll(waitUploadFileInfoQuery);
        uploadFileInfoList.addAll(currentUploadFileInfoList);

        if (newUploadFileInfoList != null && newUploadFileInfoList.size() > 0) {
            for (UploadFileInfo newInfo : newUploadFileInfoList) {
                boolean isExit = false;
                for (UploadFileInfo oldInfo : uploadFileInfoList) {
                    if (newInfo != null && oldInfo != null
                            && newInfo.getPath() != null
                            && oldInfo.getPath() != null
                            && newInfo.getPath().equals(oldInfo.getPath())) {
                        isExit = true;
                        break;
                    }
                }
                if (!isExit) {
                    waitUploadFileInfoQuery.add(newInfo);
                }
            }
        }
    }

    /**
     * Counts files in UPLOADING status while setting the new status on equal entries; the matching
     * file is counted before its status changes. Example: three uploading files, one finishes:
     * count 3, nothing cleared; the last finishes: count 1, the batch is cleared.
     */
    private void updateUploadFileInfoList(UploadFileInfo curInfo, UploadFileStatus status) {
        if (curInfo != null) {
            int uploading = 0;
            for (int i = 0; i < currentUploadFileInfoList.size(); i++) {
                UploadFileInfo info = currentUploadFileInfoList.get(i);
                if (info != null && info.getUploadFileStatus() == UploadFileStatus.UPLOADING) {
                    uploading++;
                }
                if (info != null && info.equals(curInfo)) {
                    info.setUploadFileStatus(status);
                }
            }
            if (uploading <= 1) {
                // Posts event 55 with 0 before the lists are cleared.
                EventCenter.getInstance().post(55, 0);
                currentUploadFileInfoQuery.clear();
                currentUploadFileInfoList.clear();
                currentUploadingFileInfo = null;
            }
        }
    }

    /**
     * The lists are updated before the bean is posted, so observers may see the batch already
     * cleared.
     */
    private void updateUploadResult(UploadFileInfo uploadFileInfo, UploadFileStatus status) {
        if (callBack != null) {
            updateUploadFileInfoList(uploadFileInfo, status);
            callBack.setValue(new UploadFileCallBackBean(status, uploadFileInfo));
        }
    }

    private String randomString(int length) {
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random rnd = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(characters.charAt(rnd.nextInt(characters.length())));
        }
        return sb.toString();
    }

    /**
     * currentUploadingFileInfo is set when the chain is built, not when it runs. The final flatMap
     * casts the previous step's result to ApiResponse<YunApk>.
     */
    private Observable<UploadFileInfo> uploadFileObservable(final UploadFileInfo uploadFileInfo, final MutableLiveData<UploadFileCallBackBean> callBack) {
        currentUploadingFileInfo = uploadFileInfo;
        return getApkMd5(uploadFileInfo)
                .flatMap(info -> requestUploadInfo(this, info))
                .flatMap(new PurchaseNotifier(this, uploadFileInfo))
                .flatMap(response -> doHandleObsCheckResult(uploadFileInfo, callBack, (ApiResponse<YunApk>) response));
    }

    /**
     * Copies storage credentials from the info returned by the credential request onto the file
     * being uploaded, then checks by the returned info's MD5 and package name.
     */
    private ObservableSource doCheckApkInOBS(UploadFileInfo uploadFileInfo, UploadFileInfo uploadInfo) throws Exception {
        AppLogger.logDebug("checkApkInOBS getPackageName " + uploadInfo.getPackageName());
        uploadFileInfo.setAk(uploadInfo.getAk());
        uploadFileInfo.setSk(uploadInfo.getSk());
        uploadFileInfo.setBucketName(uploadInfo.getBucketName());
        uploadFileInfo.setEndPoint(uploadInfo.getEndPoint());
        uploadInfo.setToken(uploadInfo.getToken());
        return checkApkInOBS(uploadInfo.getMd5(), uploadInfo.getPackageName());
    }

    private static void doEmitFileInfo(UploadFileInfo uploadFileInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(uploadFileInfo);
        emitter.onComplete();
    }

    private ObservableSource doSaveApkPath(UploadFileInfo uploadFileInfo) throws Exception {
        return saveApkPath(uploadFileInfo);
    }

    // 已在Obs中的文件直接保存路径，否则先上传再保存；code为-1表示禁止上传
    private ObservableSource doHandleObsCheckResult(UploadFileInfo uploadFileInfo, MutableLiveData<UploadFileCallBackBean> callBack,
            ApiResponse<YunApk> response) throws Exception {
        YunApk yunApk = response.getData();
        // A code of "-1" marks the file forbidden and emits it unchanged, skipping both upload and
        // path saving.
        if (response.getCode() != null && response.getCode().equals("-1")) {
            ServiceLocator.logErrorMessage("file can not upload");
            uploadFileInfo.setForbid(true);
            return Observable.create((ObservableOnSubscribe<UploadFileInfo>) emitter -> emitFileInfo(uploadFileInfo, emitter)).subscribeOn(Schedulers.io());
        }
        // A stored copy with a non-empty MD5 replaces the local metadata with the server's, then
        // only the path is saved.
        if (yunApk != null && !TextUtils.isEmpty(yunApk.getMd5())) {
            ServiceLocator.logMessage("hw uploaded, md5:" + yunApk.getMd5() + ", url:" + yunApk.getPath());
            uploadFileInfo.setName(yunApk.getAppName());
            uploadFileInfo.setPackageName(yunApk.getPackageName());
            uploadFileInfo.setMd5(yunApk.getMd5());
            uploadFileInfo.setSize(yunApk.getSize());
            String extension = FileUtils.getFileExtension(yunApk.getPath());
            // A file is saved as a plain file only when its type is not APK and its extension is
            // neither apk nor xapk. Example: a non-APK type at "game.xapk" still takes the APK
            // branch and sets icon and apkUrl.
            if (yunApk.getFileType() != FileTypes.APK && !"apk".equalsIgnoreCase(extension) && !"xapk".equalsIgnoreCase(extension)) {
                uploadFileInfo.setUploadFileUrl(yunApk.getPath());
            } else {
                uploadFileInfo.setIconUrl(yunApk.getIcon());
                uploadFileInfo.setApkUrl(yunApk.getPath());
            }
            return saveApkPath(uploadFileInfo);
        }
        ServiceLocator.logMessage("hw upload response is null or md5 is null");
        // Otherwise the file is uploaded, and CallbackSwitch built with this instance handles the
        // uploaded info.
        return uploadApk2OBS(uploadFileInfo, callBack).flatMap(new CallbackSwitch(this, 3));
    }

    /**
     * Each on* method lets callers without a throws clause run the matching do* method; any
     * exception, checked or not, leaves unchanged.
     */
    public static void onCachePreviewNext(Boolean isSuccess) {
        try {
            doCachePreviewResult(isSuccess);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onCachePreviewError(Throwable error) {
        try {
            doCachePreviewError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onScreenCapNext(SmileCallback callback, byte[] bytes) {
        try {
            doScreenCapResult(callback, bytes);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void onScreenCapError(SmileCallback callback, Throwable error) {
        try {
            doScreenCapError(callback, error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Success handler: marks the file succeeded and may start waiting files.
     */
    public static void onUploadFileSuccess(HWFactory factory, UploadFileInfo uploadFileInfo) {
        try {
            factory.doUploadFileSuccess(uploadFileInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Failure handler that starts the failed-upload bookkeeping in doUploadFileError.
     */
    public static void onUploadError(HWFactory factory, Throwable error) {
        try {
            factory.doUploadFileError(error);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** After the file reached OBS, saves its path on the server (the flatMap step of an upload without md5 response). */
    public static ObservableSource processUploadFile(HWFactory factory, UploadFileInfo uploadFileInfo) {
        return factory.saveApkPath(uploadFileInfo);
    }

    /**
     * Builds the full chain for one file through doUploadFile.
     */
    public static ObservableSource startUploadFile(HWFactory factory, UploadFileInfo uploadFileInfo) {
        try {
            return factory.doUploadFile(uploadFileInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs getUploadInfo, whose key generation and encryption happen immediately and may throw.
     */
    public static Observable requestUploadInfo(HWFactory factory, UploadFileInfo uploadFileInfo) {
        try {
            return factory.getUploadInfo(uploadFileInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ObservableSource checkFileInObs(HWFactory factory, UploadFileInfo uploadFileInfo, UploadFileInfo uploadInfo) {
        try {
            return factory.doCheckApkInOBS(uploadFileInfo, uploadInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static ObservableSource saveUploadedFilePath(HWFactory factory, UploadFileInfo uploadFileInfo) {
        try {
            return factory.doSaveApkPath(uploadFileInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static form of doSaveApkPathResult that rethrows its UploadException unchanged.
     */
    public static UploadFileInfo handleSavePathResult(UploadFileInfo uploadFileInfo, ApiResponse response) {
        try {
            return doSaveApkPathResult(uploadFileInfo, response);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void emitFileInfo(UploadFileInfo uploadFileInfo, ObservableEmitter emitter) {
        try {
            doEmitFileInfo(uploadFileInfo, emitter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs the MD5 step; a file read failure inside the helper propagates unchanged.
     */
    public static void emitApkMd5(UploadFileInfo uploadFileInfo, ObservableEmitter emitter) {
        try {
            doGetApkMd5(uploadFileInfo, emitter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void emitCachedPreview(byte[] bytes, PhoneRsp.RecordsBean recordsBean, ObservableEmitter emitter) {
        try {
            doCachePreviewImage(bytes, recordsBean, emitter);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Raw-typed form of doTransObservable2Main for callers outside the generic transformer.
     */
    public static ObservableSource applyMainThread(Observable source) {
        return doTransObservable2Main(source);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
