/*
 * Base tracker whose constructor wires up event tracking for an app context. It stores the config
 * in a shared static field and fills zero or blank settings with defaults. It then starts one task
 * worker thread over the TaskQueue singleton, installs a crash handler, creates the TrackManager
 * that ConfigCache feeds events into, and hooks foreground and lifecycle tracking into the
 * Application. Any throwable during setup is only logged, so construction still returns an
 * instance with whatever fields were set.
 */
package app.track2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.analytics.ForegroundListener;
import app.analytics.TrackConfig;
import app.deviceinfo.DeviceInfo2;
import logging.Logger2;

import com.ld.smile.LDApi;
import com.ld.track.LDTrackConfig;
import com.ld.track.core.LifecycleDispatcher;
import com.ld.track.core.TrackGlobals;
import com.ld.track.core.TrackManager;
import com.ld.track.crash.CrashHandler;
import com.ld.track.task.ITrackData;
import com.ld.track.utils.ForegroundTracker;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AbstractTracker implements ITrackData {

  public final Object lock = new Object();
  public static LDTrackConfig config;
  public TrackConfig state;
  public TaskQueue taskHelper;
  public TrackManager dispatcher;
  public DeviceInfo2 deviceInfo;
  /**
   * True when the caller passed a non-null config, false when defaults were created.
   */
  public boolean configProvided;

  public static final ConcurrentHashMap<Context, SdkConstants> instances = new ConcurrentHashMap<>();

  /**
   * Set after the first registration so later trackers do not register the lifecycle dispatcher
   * with the Application again.
   */
  private static volatile boolean lifecycleRegistered;

  public AbstractTracker(Context context, LDTrackConfig config) {
    TrackConfig trackConfigWrapper = new TrackConfig();
    // Starts false and is set true below once the LDApi class can be referenced and queried.
    trackConfigWrapper.ldApiAvailable = false;
    state=trackConfigWrapper;
    state.context=context;
    deviceInfo=new DeviceInfo2(context);
    try {
      // Config is cloned into a static field, so every instance shares the latest constructor's
      // copy; a null config is left null here and replaced with defaults below.
      AbstractTracker.config=config==null?null:config.clone();
      taskHelper=TaskQueue.getInstance();
      TaskWorker worker=new TaskWorker();
      try {
        worker.taskQueue=TaskQueue.getInstance();
        // If building the executor throws, the error is logged and the worker thread is still
        // started with whatever fields were set.
        worker.executor=new ThreadPoolExecutor(1,1,0L,TimeUnit.MILLISECONDS,new LinkedBlockingQueue(),new TaskThreadFactory());
      } catch (Exception e) {
        Logger2.logException(e);
      }
      Thread thread1= new Thread(worker,"LD.TaskQueueThread");
      thread1.start();
      // The check and install run under the CrashHandler class lock, so concurrent constructors
      // install one handler, which stores the previous default handler.
      synchronized (CrashHandler.class) {
        if (CrashHandler.instance == null) {
          CrashHandler crashHandler = new CrashHandler();
          crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread.setDefaultUncaughtExceptionHandler(crashHandler);
          CrashHandler.instance = crashHandler;
        }
      }
      // A missing config falls back to a default one.
      if(AbstractTracker.config ==null){
        this.configProvided=false;
        AbstractTracker.config=new LDTrackConfig();
      }else {
        this.configProvided=true;
      }
      CrashHandler.crashReportEnabled=true;
      // Each setting left blank or zero gets a default while non-zero caller values are kept; e.g.
      // a flush bulk size of 0 becomes 100.
      if(TextUtils.isEmpty(AbstractTracker.config.getBaseTrackUrl())){
        AbstractTracker.config.setBaseTrackUrl("https://track.example");
      }
      if(AbstractTracker.config.mFlushInterval==0){
        AbstractTracker.config.setFlushInterval(3000);
      }
      if(AbstractTracker.config.mFlushBulkSize==0){
        AbstractTracker.config.setFlushBulkSize(100);
      }
      if(AbstractTracker.config.mMaxCacheSize==0L){
        AbstractTracker.config.setMaxCacheSize(33554432L);
      }

      Class<?> ldApiClz;
      // Referencing LDApi throws if that class is absent at runtime; catching Throwable turns that
      // into a null class and ldApiAvailable false.
      try {
        ldApiClz= LDApi.class;
        LDApi.Companion companion = LDApi.Companion;
      }catch (Throwable ignored){
        ldApiClz=null;
      }
      try {
        if(ldApiClz!=null){
          state.ldApiAvailable=true;
          AbstractTracker.config.setDebugLogEnabled(LDApi.getInstance().getDebugLogEnable());
        }else {
          state.ldApiAvailable=false;
        }
      }catch (Exception e){
        e.printStackTrace();
        state.ldApiAvailable=false;
      }
      Logger2.debugEnabled = AbstractTracker.config.getDebugLogEnable();
      state.config=AbstractTracker.config;
      // The cast requires every concrete subclass to extend SdkConstants; otherwise a
      // ClassCastException is thrown and only logged by the outer catch.
      dispatcher=new TrackManager((SdkConstants) this, state);
      // Events posted through LDTrack before this point wait in the queue and are replayed now.
      ConfigCache.getInstance().attach(dispatcher::trackEvent);
      try {
        Application application= (Application)context.getApplicationContext();
        TrackGlobals global= TrackGlobals.INSTANCE;
        ForegroundTracker foreground= ForegroundTracker.InstanceHolder.INSTANCE;
        LifecycleDispatcher dispatcher=global.lifecycle;
        if(foreground!=null){
          dispatcher.callbacks.add(foreground);
        }else {
          dispatcher.getClass();
        }
        ForegroundListener foregroundListener=new ForegroundListener((SdkConstants) this);
        foreground.listeners.add(foregroundListener);
        try {
          // An Activity context is passed to onActivityStarted directly, since lifecycle callbacks
          // registered later only report later events.
          if (context instanceof Activity) {
            foreground.onActivityStarted((Activity)context);
          }
        } catch (Exception e) {
          Logger2.logException(e);
        }
        if (!lifecycleRegistered) {
          application.registerActivityLifecycleCallbacks(TrackGlobals.INSTANCE.lifecycle);
          lifecycleRegistered = true;
        }
      }catch (Exception e){
        Logger2.logException(e);
      }
    } catch (Throwable e) {
      String errMsg=e.getMessage();
      Logger2.logError(errMsg);
    }
  }

  /**
   * Leaves every field at its default: state, dispatcher, taskHelper and deviceInfo stay null and
   * no setup runs.
   */
  public AbstractTracker() {}
}
