/*
 * A lazily created singleton that runs single-file uploads as LogFileUploadTask on its own pool of
 * 10 core and up to 20 threads. Unlike UploadFactory, the config is fixed when the instance is
 * first built. A null config at that point becomes a new UploadConfig().
 */
package com.ld.obdeza.service;

import android.text.TextUtils;

import app.dns2.UploadException;
import app.upload2.LogFileUploadTask;
import app.upload2.UploadConfig;
import app.util.AppLogger;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;

import com.ld.obdeza.file.UploadListener;

import threading.NamedThreadFactory;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class UploadHelper {
    private static final Object KEY = new Object();
    private static volatile UploadHelper instance;
    /**
     * Static but assigned in the constructor, so it exists only after the first getInstance call.
     */
    private static ExecutorService executorService;
    private final ThreadFactory mThreadFactory = new NamedThreadFactory(Executors.defaultThreadFactory(), new AtomicLong(0));
    private UploadConfig mObsParam;

    private UploadHelper(UploadConfig uploadConfig) {
        if (uploadConfig == null) {
            this.mObsParam = new UploadConfig();
        } else {
            this.mObsParam = uploadConfig;
        }
        // With the queue bounded only by Integer.MAX_VALUE, at most 10 uploads run at once and the
        // rest wait.
        executorService = new ThreadPoolExecutor(10, 20, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(Integer.MAX_VALUE), this.mThreadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    public static UploadHelper getInstance() {
        return getInstance(null);
    }

    /**
     * The config matters only on the call that creates the instance. Later calls return the
     * existing one unchanged.
     */
    public static UploadHelper getInstance(UploadConfig uploadConfig) {
        if (instance == null) {
            synchronized (KEY) {
                if (instance == null) {
                    instance = new UploadHelper(uploadConfig);
                }
            }
        }
        return instance;
    }

    /**
     * A null client is skipped, and close failures are printed instead of thrown.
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
     * Logs the five identifying fields of the storage error, one per line.
     */
    public void logObsException(ObsException obsErrorResponse) {
        AppLogger.log("Response Code: " + obsErrorResponse.getResponseCode());
        AppLogger.log("Error Message: " + obsErrorResponse.getErrorMessage());
        AppLogger.log("Error Code:    " + obsErrorResponse.getErrorCode());
        AppLogger.log("Request ID:    " + obsErrorResponse.getErrorRequestId());
        AppLogger.log("Host ID:       " + obsErrorResponse.getErrorHostId());
    }

    /**
     * str is used as the object key as given, with no prefix added. An empty key, an empty path or
     * a missing file is reported to the listener before the listener itself is checked.
     */
    public void upload(String str, String str2, UploadListener uploadListener) {
        if (TextUtils.isEmpty(str)) {
            uploadListener.done(null, new UploadException("fileName 不能为空"));
        } else if (TextUtils.isEmpty(str2)) {
            uploadListener.done(null, new UploadException("localPath 不能为空"));
        } else if (!com.blankj.utilcode.util.FileUtils.isFileExists(str2)) {
            uploadListener.done(null, new UploadException("该文件不存在，请重试！"));
        } else if (uploadListener != null) {
            executorService.execute(new LogFileUploadTask(this.mObsParam, str, str2, uploadListener));
        } else {
            throw new RuntimeException("UploadListener 不能为null");
        }
    }
}
