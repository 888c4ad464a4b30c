package com.ld.cloudsdk.process;

import android.app.Application;

import androidx.annotation.Nullable;

/**
 * stand-in: the native streaming renderer is not part of this build.
 *
 * Set up by ClientAPI.init and torn down by ClientAPI.Cleanup; it keeps the application the SDK
 * runs in for the native side, which would raise the stream threads' priority while the app is in
 * the foreground.
 */
public class ProcessPriorityManager {
    private static final ProcessPriorityManager INSTANCE = new ProcessPriorityManager();

    private Application application = null;

    public static ProcessPriorityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    @Nullable
    public Application getApplication() {
        return application;
    }

    public void destroy() {
        application = null;
    }
}
