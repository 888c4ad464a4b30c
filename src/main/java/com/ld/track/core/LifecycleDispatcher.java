/*
 * Fans out each Activity lifecycle callback it receives to every LifecycleListener in its set, in
 * the set's insertion order. TrackManager registers its AppLifecycleTracker here through the
 * shared instance in TrackGlobals. Each listener call is wrapped separately, so an exception in
 * one listener is logged and the remaining listeners still get the callback.
 */
package com.ld.track.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import logging.Logger2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * A set, so adding the same listener twice keeps one entry; copy-on-write means adds and
     * removes may happen from any thread, even while a dispatch loop is running.
     */
    public final CopyOnWriteArraySet<LifecycleListener> callbacks = new CopyOnWriteArraySet<>(); // 生命周期监听器集合

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The iterator walks a snapshot taken at this point, so a listener added or removed during
        // dispatch only takes effect from the next callback.
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityCreated(activity, savedInstanceState); // 页面创建
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityDestroyed(activity); // 页面销毁
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityPaused(activity); // 页面暂停
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityResumed(activity); // 页面恢复
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivitySaveInstanceState(activity, outState); // 页面状态保存
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityStarted(activity); // 页面启动
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Iterator<LifecycleListener> iterator = this.callbacks.iterator();
        while(iterator.hasNext()){
            LifecycleListener listener = iterator.next();
            try {
                listener.onActivityStopped(activity); // 页面停止
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /**
     * 生命周期监听器
     */
    public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {}
}
