package com.ld.track.core;

import android.app.Activity;
import android.os.Bundle;

import com.ld.track.crash.CrashHandler;
import com.ld.track.utils.ForegroundTracker;

import org.json.JSONObject;

import java.util.HashSet;

import app.track2.EventUploader;
import logging.Logger2;
import track.TrackPluginRegistry;

/**
 * Follows the app between foreground and background: records the app start (replayed later as
 * app_active by {@link AppStartEventTask}), starts the event config fetch while in front, and
 * sends the stored events when the app crashes.
 */
public final class AppLifecycleTracker implements LifecycleDispatcher.LifecycleListener, CrashHandler.Callback2 {

    private final TrackManager manager;

    /**
     * Hashes of the activities whose start was already recorded.
     */
    public final HashSet<Integer> activityHashes = new HashSet<>();

    public AppLifecycleTracker(TrackManager manager) {
        this.manager = manager;
    }

    /**
     * Saves the start (time and start code) in the tracker store; AppStartEventTask reports it.
     */
    public void trackStart(int code) {
        try {
            JSONObject data = new JSONObject();
            data.put("event_time", System.currentTimeMillis());
            data.put("code", code);
            TrackPluginRegistry.InstanceHolder.instance.putString("app_start_data", data.toString());
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The started activities are counted by ForegroundTracker, which is registered on the
        // dispatcher after this listener: here it still holds the count before this start.
        if (ForegroundTracker.InstanceHolder.INSTANCE.startedCount == 0) {
            // 回到前台：记录启动，开始拉取事件配置
            if (activity != null && !activityHashes.contains(activity.hashCode())) {
                trackStart(101);
                activityHashes.add(activity.hashCode());
            }
            startConfigTimer();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Still the count before this stop (see onActivityStarted).
        if (ForegroundTracker.InstanceHolder.INSTANCE.startedCount == 1) {
            // 进入后台：停止拉取
            // (ForegroundListener sends the stored events)
            if (manager.uploader != null) {
                manager.uploader.cancelTimer();
            }
        }
    }

    @Override
    public void onCrash() {
        flushNow();
    }

    private void startConfigTimer() {
        try {
            if (manager.uploader != null && manager.uploader.getUploadTimer() == null) {
                android.os.CountDownTimer timer = manager.uploader.new UploadTimer();
                manager.uploader.setUploadTimer((app.track3.EventUploadScheduler.UploadTimer) timer);
                timer.start();
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private void flushNow() {
        EventUploader uploader = manager.sessionManager;
        if (uploader != null) {
            uploader.safeFlush();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            activityHashes.remove(activity.hashCode());
        }
    }
}
