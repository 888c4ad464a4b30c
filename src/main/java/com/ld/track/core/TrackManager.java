/*
 * Builds and runs the event tracking pipeline for one configuration. The constructor reuses one
 * EventUploader per application context, wires a TrackerComponents pipeline, registers plugins,
 * hooks an AppLifecycleTracker into lifecycle and crash callbacks, records a start event if it was
 * created from an Activity, and starts an EventReporter. trackEvent then sends each event through
 * the pipeline: it turns the event into a record, enqueues it, and calls flush with the returned
 * id. Any exception is logged instead of thrown, so a failed step leaves later fields null.
 */
package com.ld.track.core;

import android.app.Activity;
import android.content.Context;

import app.analytics.TrackCallback;
import app.analytics.TrackConfig;
import app.analytics.TrackRecord;

import com.ld.track.crash.CrashHandler;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import logging.Logger2;

import app.track2.ConfigCache;
import app.track2.EventUploader;
import app.track2.SdkConstants;

import track.TrackPluginRegistry;

import track.event.EventEnqueuer;
import track.event.EventFlusher;
import track.event.TrackEventProcessor;

import upload.EventReporter;
import app.track3.EventUploadScheduler;

/**
 * 数据跟踪管理器
 */
public final class TrackManager {

    public Context appContext;
    public SdkConstants pluginHost;
    public TrackConfig config;
    public EventUploader sessionManager;
    public TrackerComponents eventPipeline;
    public EventReporter reporter;
    public EventUploadScheduler uploader;

    public TrackManager(SdkConstants pluginHost, TrackConfig config) {
        try {
            this.pluginHost = pluginHost;
            this.config = config;
            // Taken from the original context before config.context is overwritten at the end of
            // the constructor.
            this.appContext = config.context.getApplicationContext();
            // Only the first manager sets up the event store access; later ones leave it unchanged.
            if (app.tracking.TrackManager.instance == null) {
                app.tracking.TrackManager.instance = new app.tracking.TrackManager(this);
            }

            // 每个应用上下文复用同一个上传器
            HashMap uploaders = EventUploader.instances;
            EventUploader eventUploader;
            // The uploader map is shared static state, so the check-then-put runs under its lock
            // and two managers for one application context always end up with the same uploader.
            synchronized (uploaders) {
                Context uploaderContext = this.appContext.getApplicationContext();
                if (!uploaders.containsKey(uploaderContext)) {
                    eventUploader = new EventUploader(uploaderContext, pluginHost);
                    uploaders.put(uploaderContext, eventUploader);
                } else {
                    eventUploader = (EventUploader) uploaders.get(uploaderContext);
                }
            }
            this.sessionManager = eventUploader;

            TrackerComponents pipeline = new TrackerComponents();
            pipeline.sender = new TrackEventProcessor(this);
            pipeline.policy = new EventFlusher(this);
            pipeline.storage = new EventEnqueuer();
            this.eventPipeline = pipeline;

            // 注册并初始化插件
            TrackPluginRegistry store = TrackPluginRegistry.InstanceHolder.instance;
            store.register(this.appContext);
            store.initialize();

            AppLifecycleTracker mViewModel = new AppLifecycleTracker(this);
            // The tracker goes into the shared dispatcher and the crash callback list; the
            // contains check skips the crash list add when an equal callback is already there.
            TrackGlobals.INSTANCE.lifecycle.callbacks.add(mViewModel); // 注册生命周期监听
            ArrayList<CrashHandler.Callback2> errorCallbacks = CrashHandler.callbacks;
            if(!errorCallbacks.contains(mViewModel)) {
                errorCallbacks.add(mViewModel);
            }

            // 初始化启动事件
            try {
                Context context_Source = config.context;
                // Only an Activity context triggers the start event; an application or service
                // context skips straight past this block.
                if(context_Source instanceof Activity) {
                    Activity activity_Source = (Activity) context_Source;
                    HashSet<Integer> set_Activity = mViewModel.activityHashes;
                    // activity_Source is never null after the instanceof check, so in practice
                    // this records the start once per activity hash code and then adds that hash
                    // so the same activity is not recorded again through the tracker's set.
                    if (activity_Source != null ? !set_Activity.contains(activity_Source.hashCode()) : true) { // 写入事件缓存
                        mViewModel.trackStart(101); // 收集启动事件
                        if (activity_Source != null) {
                            set_Activity.add(activity_Source.hashCode());
                        }
                    }

                    Logger2.logInfo("SDK init success by："+activity_Source.getClass().getName());
                }
            }
            catch (Exception e) {
                Logger2.logError(e);
            }

            EventUploadScheduler mUploadSch = new EventUploadScheduler(); // 获取上传调度器
            mUploadSch.config = this.config; // 设置配置
            this.uploader = mUploadSch;

            try {
                ConfigCache.getInstance().loadLocalConfig(); // 加载本地配置
            }
            catch (Exception e) {
                Logger2.logError(e);
            }

            EventReporter mReporter = new EventReporter();
            this.reporter = mReporter;
            mReporter.start();
            // Replaced last so setup above can still see the Activity; afterwards anything holding
            // this config sees only the application context.
            config.context = this.appContext; // 更换为应用上下文
        }
        catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Records one event: while the plugin registry is ready, each call also hands ConfigCache a
     * new AppStartEventTask to run with the remote config fetch.
     */
    public final void trackEvent(TrackCallback event) {
        try {
            TrackPluginRegistry ret_check = TrackPluginRegistry.InstanceHolder.instance;
            if (ret_check.isReady()) {
                ConfigCache.getInstance().fetchAndApplyRemoteConfig(new AppStartEventTask(this));
            }

            TrackerComponents ret = this.eventPipeline;
            // Locking the pipeline serializes track, enqueue and flush for this manager, so the id
            // from enqueue is passed to flush with its own event and not another thread's.
            synchronized (ret) {
                try {
                    TrackRecord row = ret.sender.eventHandler.track(event);
                    final int id = ret.storage.enqueue(row);
                    EventFlusher ret_success = ret.policy;
                    ret_success.flush(event, id);
                }
                catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
