package com.ld.track.convert;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import app.tracking2.ApiError;
import logging.Logger2;

/**
 * Receives the result of a tracking request on the main thread: the data, or the error.
 */
public abstract class MainThreadResultCallback<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @param data  the result, null on failure
     * @param error the server or transport error; null on success and for errors that are not an
     *              {@link ApiError}
     */
    public abstract void convert(@Nullable T data, @Nullable ApiError error);

    /**
     * Runs {@code request} on the calling thread and hands its result (or failure) to
     * {@code converter} on the main thread. Never throws.
     */
    public static <T> void tryConvert(Callable<T> request, MainThreadResultCallback<T> converter) {
        T data;
        try {
            data = request.call();
        } catch (Exception e) {
            Logger2.logError(e);
            final ApiError error = e instanceof ApiError ? (ApiError) e : null;
            MAIN.post(() -> converter.convert(null, error));
            return;
        }
        final T result = data;
        MAIN.post(() -> converter.convert(result, null));
    }
}
