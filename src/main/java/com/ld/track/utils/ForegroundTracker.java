/*
 * Tracks whether the app is in the foreground by counting started activities. onActivityStarted
 * raises startedCount, and when the count goes from 0 to 1 it calls onForeground on each
 * StateListener. onActivityStopped lowers the count, and when it goes from 1 to 0 it calls
 * onBackground. One shared instance is reached through InstanceHolder.
 */
package com.ld.track.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ld.track.core.LifecycleDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import logging.Logger2;

public final class ForegroundTracker implements LifecycleDispatcher.LifecycleListener {

    /**
     * The nested holder creates the instance when InstanceHolder is first used.
     */
    public static final class InstanceHolder { // 单例持有类
        public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    }

    /**
     * Example: start A 0→1 fires foreground, start B 1→2 fires nothing, stop A 2→1 nothing, stop B
     * 1→0 fires background.
     */
    public int startedCount = 0; // 已启动页面数
    /**
     * Raw list whose entries are cast to StateListener before each call; the cast sits outside the
     * try, so a wrong entry type throws out of the callback.
     */
    public final ArrayList listeners = new ArrayList(); // 状态监听项

    public ForegroundTracker() {
        new WeakReference<>(null);
    }

    @Override
    public final void onActivityCreated(Activity activity2, Bundle savedInstanceState) {
        try {
            new WeakReference<>(activity2);
            activity2.isChild();
        }
        catch (Exception e) {
            Logger2.logError(e);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity2) {
    }

    @Override
    public final void onActivityResumed(Activity activity2) {
        new WeakReference<>(activity2);
        View view_GetView = null; // 读取页面视图
        try {
            Window window = activity2.getWindow();
            if(window != null){
                view_GetView = window.getDecorView();
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }

        if(!activity2.isChild() && view_GetView != null){
            view_GetView.hashCode(); // 获取页面的哈希值
        }
    }

    @Override
    public final void onActivityPaused(Activity activity2) {
        activity2.isChild();
    }

    @Override
    public final void onActivityStopped(Activity activity2) {
        int i = this.startedCount;
        // The old value is kept in i so the check below tests the count before this decrement.
        this.startedCount = i - 1; // 减小已启动数

        if(i == 1){ // 最后一个页面停止，通知进入后台
            // The size is read once, so listeners added during this loop are not called until the
            // next transition.
            int index = 0, count = listeners.size();
            while (index < count) {
                StateListener listener = (StateListener) listeners.get(index++);
                try {
                    listener.onBackground();

                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity2, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity2) {
        int i = this.startedCount;
        // Testing the pre-increment value means only the first start after a zero count fires
        // onForeground.
        this.startedCount = i + 1; // 增加已启动数

        if(i == 0){ // 第一个页面启动，通知进入前台
            int index = 0, count = listeners.size();
            while (index < count) {
                StateListener listener = (StateListener) listeners.get(index++);
                try {
                    listener.onForeground();

                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    /**
     * 前后台状态监听器
     */
    public interface StateListener {
        void onForeground();
        void onBackground();
    }
}
