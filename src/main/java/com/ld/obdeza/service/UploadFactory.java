/*
 * A process-wide singleton that runs cloud-storage transfers on one shared thread pool. Single
 * uploads are validated, then run as LogFileUploadTask or PointUploadTask. APK and file entries
 * become an ApkUploadTask whose callbacks are moved to the UI thread and whose Future is kept for
 * cancel. Batch uploads are followed by a PoolDrainTask that reports through a callback. Deletes
 * run ObjectDeleteTask under the file/ or apk/ prefix. Each task takes the mObsParam current at
 * its creation.
 */
package com.ld.obdeza.service;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.dns2.UploadException;
import app.upload2.ApkUploadTask;
import app.upload2.LogFileUploadTask;
import app.upload2.MultipartUploadTask;
import app.upload2.NamedThreadFactory;
import app.upload2.ObjectDeleteTask;
import app.upload2.PoolDrainTask;
import app.upload2.PointUploadTask;
import app.upload2.UploadConfig;
import app.util.AppLogger;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ld.common.bean.UploadFileInfo;
import com.ld.common.bean.YunFile;
import com.ld.common.listener.SmileCallback1;
import com.ld.obdeza.file.UploadListener;
import com.ld.obdeza.file.UploadProgressListener;

import app.callbacks3.ListenerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class UploadFactory {
    /**
     * Lock used only while creating the singleton.
     */
    private static final Object KEY = new Object();
    /**
     * volatile so a thread that sees a non-null instance also sees it fully constructed.
     */
    private static volatile UploadFactory instance;
    /**
     * The single drain task held at a time, so isTaskFinish can cancel the previous one before
     * starting another.
     */
    private PoolDrainTask mExecutorIsFinishTask;
    /**
     * Pool threads come from NamedThreadFactory wrapped around Executors.defaultThreadFactory()
     * with a counter starting at 0.
     */
    private final ThreadFactory mThreadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), new AtomicLong(0));
    private UploadConfig mObsParam;
    /**
     * Collects the Future of each APK upload so cancel() can reach them.
     */
    private List<Future> mFutureList = new ArrayList<>();
    private ThreadPoolExecutor executorService;

    /**
     * Selects the task class in upload: DEFAULT runs LogFileUploadTask and POINT runs
     * PointUploadTask.
     */
    public enum UploadType {
        DEFAULT,
        POINT
    }

    /**
     * uploadConfig is null when the first getInstance call comes from the no-argument overload.
     */
    private UploadFactory(UploadConfig uploadConfig) {
        this.mObsParam = uploadConfig;
        // The queue holds up to Integer.MAX_VALUE tasks, so the pool grows past its 10 core
        // threads only once that queue is full. In practice at most 10 tasks run at once and the
        // rest wait. The keep-alive of 0 applies only to threads above the core.
        this.executorService = new ThreadPoolExecutor(10, 20, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(Integer.MAX_VALUE), this.mThreadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    public static UploadFactory getInstance() {
        return getInstance(null);
    }

    /**
     * Every call with a non-null config overwrites the stored config; the no-argument overload keeps it.
     */
    public static UploadFactory getInstance(UploadConfig obsParam) {
        // The first check skips the lock once the instance exists. The second stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (KEY) {
                if (instance == null) {
                    instance = new UploadFactory(obsParam);
                }
            }
        }
        if (obsParam != null) {
            instance.setObsParam(obsParam);
        }
        return instance;
    }

    /**
     * For a file named a.txt the object key is file/a.txt. A null yunFile is reported to the
     * listener before the listener itself is checked, so that branch needs a non-null listener.
     */
    public void uploadFile2Yun(YunFile yunFile, UploadListener uploadListener) {
        if (yunFile == null) {
            uploadListener.done(null, new UploadException(" file is null "));
        } else if (uploadListener != null) {
            upload(UploadType.DEFAULT, "file/" + yunFile.fileName, yunFile.path, uploadListener);
        } else {
            throw new RuntimeException("UploadListener 不能为null ");
        }
    }

    /**
     * Only list3 is read. Each file becomes a LogFileUploadTask under file/<fileName>, and the
     * whole batch then goes to addTask2Pool with smileCallback1.
     */
    public void uploadFiles2Yuns(List<String> list, List<Integer> list2, final List<YunFile> list3, final SmileCallback1<Boolean> smileCallback1) {
        ArrayList arrayList = new ArrayList();
        for (YunFile yunFile : list3) {
            arrayList.add(new LogFileUploadTask(this.mObsParam, "file/" + yunFile.fileName, yunFile.path, new UploadListener() {
                @Override // com.ld.obdeza.file.UploadListener
                public void done(String objectKey, UploadException exception) {
                    // Per-file failures are only logged. The batch result is left to the drain
                    // task started by addTask2Pool.
                    if (exception != null) {
                        AppLogger.log("" + exception.getMessage());
                    }
                }
            }));
        }
        addTask2Pool(arrayList, smileCallback1);
    }

    public void uploadAPK(final UploadFileInfo uploadFileInfo, final UploadProgressListener<UploadFileInfo> uploadProgressListener) {
        // Checks run in order: info, md5, path, then listener. The first three report through the
        // listener, so they need it non-null.
        if (uploadFileInfo == null) {
            uploadProgressListener.done(null, new UploadException("info is null"));
        } else if (TextUtils.isEmpty(uploadFileInfo.getMd5())) {
            uploadProgressListener.done(null, new UploadException("file name is null"));
        } else if (TextUtils.isEmpty(uploadFileInfo.getPath())) {
            uploadProgressListener.done(null, new UploadException("file path is null"));
        } else if (uploadProgressListener != null) {
            // Forwards the task's callbacks to the main thread
            UploadProgressListener<UploadFileInfo> mainThreadListener = new UploadProgressListener<UploadFileInfo>() {
                @Override // com.ld.obdeza.file.UploadProgressListener
                public void onProgress(String objectKey, int percent) {
                    ThreadUtils.runOnUiThread(() -> uploadProgressListener.onProgress(objectKey, percent));
                }

                @Override // com.ld.obdeza.file.UploadProgressListener
                public void done(UploadFileInfo info, UploadException exception) {
                    ThreadUtils.runOnUiThread(() -> uploadProgressListener.done(info, exception));
                }
            };
            ApkUploadTask apkUploadTask = new ApkUploadTask();
            apkUploadTask.config = this.mObsParam;
            apkUploadTask.listener = mainThreadListener;
            apkUploadTask.fileInfo = uploadFileInfo;
            // Entries with an icon are stored as apps under apk/, everything else under file/
            if (uploadFileInfo.getIconPath() != null) {
                // With md5 abc, a split APK gets apk/abc.xapk and any other gets apk/abc.apk.
                String suffix = uploadFileInfo.isSplitApk() ? ".xapk" : ".apk";
                apkUploadTask.apkObjectKey = "apk/" + uploadFileInfo.getMd5() + suffix;
            } else {
                String extension = FileUtils.getFileExtension(uploadFileInfo.getPath());
                // A path /sdcard/doc.pdf gives file/abc.pdf. A path without an extension gives
                // file/abc, with no trailing dot.
                if (extension.isEmpty()) {
                    apkUploadTask.apkObjectKey = "file/" + uploadFileInfo.getMd5();
                } else {
                    apkUploadTask.apkObjectKey = "file/" + uploadFileInfo.getMd5() + "." + extension;
                }
            }
            apkUploadTask.apkFilePath = uploadFileInfo.getPath();
            // The icon key is set whether or not an icon path exists, for example
            // pic/apkIcon/abc.png.
            apkUploadTask.iconObjectKey = "pic/apkIcon/" + uploadFileInfo.getMd5() + ".png";
            // submit rather than execute, so the returned Future can be cancelled later by
            // cancel().
            this.mFutureList.add(this.executorService.submit(apkUploadTask));
        } else {
            throw new RuntimeException("UploadListener 不能为null ");
        }
    }

    /**
     * Delivers a key and exception to the listener on the UI thread through
     * ThreadUtils.runOnUiThread.
     */
    public static void postDone(final UploadListener uploadListener, final String str, final UploadException uploadException) {
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                uploadListener.done(str, uploadException);
            }
        });
    }

    /**
     * An empty key, an empty path or a missing file is reported to the listener before the
     * null-listener check. Otherwise the listener is wrapped in a ListenerAdapter for the task.
     */
    private void upload(UploadType type, String str, String path, UploadListener uploadListener) {
        if (TextUtils.isEmpty(str)) {
            uploadListener.done(null, new UploadException("fileName 不能为空"));
        } else if (TextUtils.isEmpty(path)) {
            uploadListener.done(null, new UploadException("localPath 不能为空"));
        } else if (!FileUtils.isFileExists(path)) {
            uploadListener.done(null, new UploadException("该文件不存在，请重试！"));
        } else if (uploadListener == null) {
            throw new RuntimeException("UploadListener 不能为null");
        } else {
            ListenerAdapter listenerAdapter = new ListenerAdapter(uploadListener);
            Runnable runnable = null;
            // Both enum values assign runnable, so execute never receives null from this switch.
            switch (type) {
                case POINT: {
                    PointUploadTask pointUploadTask = new PointUploadTask();
                    pointUploadTask.config = this.mObsParam;
                    pointUploadTask.callback = listenerAdapter;
                    pointUploadTask.objectKey = str;
                    pointUploadTask.filePath = path;
                    runnable = pointUploadTask;
                    break;
                }
                case DEFAULT:
                    runnable = new LogFileUploadTask(this.mObsParam, str, path, listenerAdapter);
                    break;
            }
            this.executorService.execute(runnable);
        }
    }

    /**
     * Queues every task first, then calls isTaskFinish, so the drain task starts only after the
     * whole batch is in the pool.
     */
    public void addTask2Pool(List<Runnable> list, SmileCallback1<Boolean> smileCallback1) {
        for (Runnable runnable : list) {
            this.executorService.execute(runnable);
        }
        isTaskFinish(smileCallback1);
    }

    /**
     * Cancels any earlier drain task and starts a new PoolDrainTask over the shared pool, so only
     * the most recent batch's callback task is kept.
     */
    public void isTaskFinish(SmileCallback1<Boolean> smileCallback1) {
        closeExecutorIsFinishTask();
        this.mExecutorIsFinishTask = new PoolDrainTask(smileCallback1, this.executorService);
        // Each call creates a new cached thread pool just to run the drain task.
        this.mExecutorIsFinishTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Downloads the object {@code str} to the local path {@code str2} with the multipart task.
     */
    public void download(String str, String str2, UploadListener uploadListener) {
        MultipartUploadTask multipartUploadTask = new MultipartUploadTask();
        multipartUploadTask.config = this.mObsParam;
        multipartUploadTask.listener = uploadListener;
        multipartUploadTask.objectKey = str;
        multipartUploadTask.filePath = str2;
        // Runs on the same pool as uploads, so it waits behind any queued tasks.
        this.executorService.execute(multipartUploadTask);
    }

    /**
     * Cancels the held drain task with interruption, then clears the field. With no task held, it
     * only clears the field.
     */
    public void closeExecutorIsFinishTask() {
        AsyncTask asyncTask = this.mExecutorIsFinishTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        this.mExecutorIsFinishTask = null;
    }

    /**
     * The key is file/ plus str, so str must carry any extension, for example doc.pdf targets
     * file/doc.pdf.
     */
    public void deleteFile(String str, SmileCallback1<Throwable> smileCallback1) {
        this.executorService.execute(new ObjectDeleteTask(this.mObsParam, "file/" + str, smileCallback1));
    }

    /**
     * deleteApk("abc.apk") targets apk/abc.apk, the key uploadAPK gives a non-split entry with md5
     * abc.
     */
    public void deleteApk(String str, SmileCallback1<Throwable> smileCallback1) {
        this.executorService.execute(new ObjectDeleteTask(this.mObsParam, "apk/" + str, smileCallback1));
    }

    /**
     * A null client is skipped. Failures while closing are printed instead of thrown, IOException
     * first and then any other Exception.
     */
    public void close(ObsClient closeable2) {
        if (closeable2 != null) {
            try {
                closeable2.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Logs the response code, message, error code, request id and host id, one line each.
     */
    public void logObsException(ObsException obsErrorResponse) {
        AppLogger.log("Response Code: " + obsErrorResponse.getResponseCode());
        AppLogger.log("Error Message: " + obsErrorResponse.getErrorMessage());
        AppLogger.log("Error Code:    " + obsErrorResponse.getErrorCode());
        AppLogger.log("Request ID:    " + obsErrorResponse.getErrorRequestId());
        AppLogger.log("Host ID:       " + obsErrorResponse.getErrorHostId());
    }

    /**
     * Cancels each non-null, not-yet-cancelled Future with interruption and logs cancel's result,
     * which is false for a task already finished. Futures stay in the list afterwards. An
     * exception on one entry is printed and the loop continues with the rest.
     */
    public void cancel() {
        for (Future future : this.mFutureList) {
            try {
                if (!(future == null || future.isCancelled() || this.executorService == null)) {
                    AppLogger.log("apk task cancel: " + future.cancel(true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public UploadConfig getObsParam() {
        return this.mObsParam;
    }

    /**
     * Only tasks created after this call use the new config.
     */
    public void setObsParam(UploadConfig uploadConfig) {
        this.mObsParam = uploadConfig;
    }
}
