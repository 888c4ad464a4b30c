/*
 * Public tracking facade built on AbstractTracker. Most calls forward to the inherited deviceInfo
 * helper, which handles auto-tracking rules and view tagging, or to config for flush settings.
 * Event tracking, flush and cache deletion are wrapped as Runnables and handed to taskHelper's
 * queue, so the work runs later and not on the caller's thread. flushScheduled is the exception
 * and calls sessionManager directly. Login state lives in dispatcher.reporter, a LoginInfo shared
 * with the dispatcher. login and logout change it under lock and mirror it in KeyValueStore under
 * "key_login_id".
 */
package app.track2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ld.track.LDTrackConfig;
import com.ld.track.task.SendEventInterceptor;
import com.ld.track.task.TrackEventInterceptor;

import java.util.List;

import app.analytics.TrackCallback;
import app.device.id.BundleJsonConverter;
import app.track3.LoginInfo;
import logging.Logger2;
import org.json.JSONObject;
import app.config.KeyValueStore;

public class SdkConstants extends AbstractTracker {

    public static final int DEFAULT_ID = 0;

    public SdkConstants() {
        super();
    }

    public SdkConstants(Context context, LDTrackConfig config) {
        super(context, config);
    }

    /**
     * 单例获取,获取失败时则返回空实现的实例
     *
     * @return 已初始化的实例或空实现的实例
     */
    public static SdkConstants getInstance() {
        // Returns whichever registered instance the instances map yields first when iterated. If
        // several are registered, which one comes back depends on the map's iteration order.
        try {
            if (instances.size() > 0) { // 已经有初始化之后的实例
                for (SdkConstants instance : instances.values()) {
                    return instance;
                }
            }
            // Reached when no instance is registered; an exception during the lookup takes the
            // same fallback after logging.
            return new EmptyTrackData();
        } catch (Exception e) {
            Logger2.logException(e);
            return new EmptyTrackData();
        }
    }

    @Override
    public void enableAutoTrackFragment(Class<?> fragmentClass) {
        deviceInfo.enableAutoTrackFragment(fragmentClass);
    }

    @Override
    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {
        deviceInfo.enableAutoTrackFragments(fragmentsList);
    }


    @Override
    public String getAppUserId() {
        try {
            // Reads the LoginInfo that login and logout update. If the lookup throws, for example
            // because dispatcher or reporter is null, the exception is logged and "" is returned.
            // After logout the field is null, so null is returned rather than "".
            return dispatcher.reporter.appUserId;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return "";
    }

    @Override
    public String getPlatformUserId() {
        try {
            return dispatcher.reporter.platformUserId;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return "";
    }

    @Override
    public void ignoreAutoTrackActivities(List<Class<?>> activitiesList) {
        deviceInfo.ignoreAutoTrackActivities(activitiesList);
    }

    @Override
    public void ignoreAutoTrackActivity(Class<?> activity) {
        deviceInfo.ignoreAutoTrackActivity(activity);
    }

    @Override
    public void ignoreAutoTrackFragment(Class<?> fragment) {
        deviceInfo.ignoreAutoTrackFragment(fragment);
    }


    @Override
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentsList) {
        deviceInfo.ignoreAutoTrackFragments(fragmentsList);
    }

    @Override
    public void ignoreView(View view) {
        deviceInfo.ignoreView(view);
    }

    @Override
    public void ignoreViewType(Class<?> viewType) {
        deviceInfo.ignoreViewType(viewType);
    }

    @Override
    public boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
        return deviceInfo.isActivityAutoTrackAppClickIgnored(activity) ? true : false;
    }

    @Override
    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
        return deviceInfo.isActivityAutoTrackAppClickIgnored(activity) ? true : false;
    }

    @Override
    public boolean isAutoTrackEnabled() {
        try {
            // If reading the flag throws, the exception is logged and false is returned.
            return deviceInfo.autoTrackEnabled;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    @Override
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        return deviceInfo.fragmentTracker.isFragmentAutoTrackAppViewScreen(fragment);
    }

    @Override
    public boolean isTrackFragmentAppViewScreenEnabled() {
        return deviceInfo.fragmentTracker.appViewScreenEnabled ? true : false;
    }

    @Override
    public void login(String appUserId, String platformUserId) {
        try {
            // Locking on lock keeps login and logout from interleaving their updates to the shared
            // LoginInfo and the stored copy.
            synchronized (lock) {
                LoginInfo loginInfo = dispatcher.reporter;
                String oldLoginId = loginInfo.appUserId;


                // An empty ID or an unchanged ID leaves everything as it is, platformUserId
                // included. For example, login("a","p1") followed by login("a","p2") keeps "p1".
                if (TextUtils.isEmpty(appUserId)) {
                    Logger2.log("appUserId is empty");
                } else if (appUserId.equals(oldLoginId)) {
                    Logger2.log("appUserId already exist!");
                } else {
                    loginInfo.appUserId = appUserId;
                    loginInfo.platformUserId = platformUserId;
                    // Stores the JSON of the whole LoginInfo, both IDs together, under
                    // key_login_id. logout removes the same key.
                    KeyValueStore.getInstance().putString("key_login_id", loginInfo.toJson());
                    Logger2.log("updateLoginId:" + loginInfo.toJson());

                }

            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void logout() {
        try {
            synchronized (lock) {
                LoginInfo loginInfo = dispatcher.reporter;
                // Both IDs become null in memory, and the stored copy is deleted below.
                loginInfo.appUserId = null;
                loginInfo.platformUserId = null;
                KeyValueStore.getInstance().remove("key_login_id");
                Logger2.log("deleteLoginId");
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void resumeAutoTrackActivities(List<Class<?>> activitiesList) {
        deviceInfo.resumeAutoTrackActivities(activitiesList);
    }

    @Override
    public void resumeAutoTrackActivity(Class<?> activity) {
        deviceInfo.resumeAutoTrackActivity(activity);
    }


    @Override
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        deviceInfo.resumeIgnoredAutoTrackFragment(fragment);
    }


    @Override
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList) {
        deviceInfo.resumeIgnoredAutoTrackFragments(fragmentsList);
    }


    @Override
    public void setSendEventInterceptor(SendEventInterceptor interceptor) {
        // Replaces any interceptor set before. The value is kept in the shared state object, where
        // later tracking reads it.
        state.sendEventInterceptor = interceptor;
    }

    @Override
    public void setTrackEventInterceptor(TrackEventInterceptor interceptor) {
        state.trackEventInterceptor = interceptor;
    }

    @Override
    public void setViewActivity(View view, Activity activity) {
        deviceInfo.setViewActivity(view, activity);
    }

    @Override
    public void setViewFragmentName(View view, String fragmentName) {
        deviceInfo.setViewFragmentName(view, fragmentName);
    }

    @Override
    public void setViewID(View view, String viewID) {
        deviceInfo.setViewID(view, viewID);
    }


    @Override
    public void setViewProperties(View view, JSONObject properties) {
        deviceInfo.setViewProperties(view, properties);
    }

    /**
     * 调用track接口，追踪一个带有属性的事件
     *
     * @param eventName  String 事件的名称
     * @param properties JSONObject 事件的属性
     */
    @Override
    public void track(String eventName, JSONObject properties) {
        try {
            // The properties are converted on the caller's thread. If conversion throws, the outer
            // catch logs it and nothing is queued. The converted JSONObject is captured by the
            // Runnable below.
            JSONObject events = BundleJsonConverter.convert(eventName, properties);
            // 放入任务队列中执行
            taskHelper.enqueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each event gets a fresh TrackCallback that carries the name and the
                        // converted properties to dispatcher.trackEvent.
                        TrackCallback trackCallback = new TrackCallback();
                        trackCallback.eventName = eventName;
                        trackCallback.properties = events;
                        dispatcher.trackEvent(trackCallback);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void trackFragmentAppViewScreen() {
        deviceInfo.trackFragmentAppViewScreen();
    }

    @Override
    public void trackViewAppClick(View view) {
        // Single-argument form: passes null properties to deviceInfo's two-argument click tracker.
        deviceInfo.trackViewAppClick(view, null);
    }

    @Override
    public void trackViewScreen(String url, JSONObject properties) {
        deviceInfo.trackViewScreen(url, properties);
    }


    @Override
    public void ignoreView(View view, boolean isIgnored) {
        deviceInfo.ignoreView(view, isIgnored);
    }

    @Override
    public void setViewID(Dialog dialog, String viewID) {
        deviceInfo.setViewID(dialog, viewID);
    }

    @Override
    public void trackViewScreen(Activity activity) {
        deviceInfo.trackViewScreen(activity);
    }

    @Override
    public void setViewID(Object view, String viewID) {
        deviceInfo.setViewID(view, viewID);
    }

    @Override
    public void trackViewAppClick(View view, JSONObject properties) {
        deviceInfo.trackViewAppClick(view, properties);
    }

    @Override
    public void trackViewScreen(Object fragment) {
        deviceInfo.trackViewScreen(fragment);
    }

    /**
     * 直接发送数据
     */
    @Override
    public void flush() {
        // 放入任务队列中执行
        taskHelper.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    dispatcher.sessionManager.safeFlush();
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        });
    }

    /**
     * 启动一个定时发送
     */
    @Override
    public void flushScheduled() {
        try {
            // Runs at once on the caller's thread, unlike flush, which goes through the queue.
            dispatcher.sessionManager.scheduleCleanup();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * 删除缓存的数据
     */
    @Override

    public void deleteAll() {
        // 放入任务队列中执行
        taskHelper.enqueue(new Runnable() {
            @Override
            public void run() {
                // sessionManager.reset runs when the queued task is executed.
                dispatcher.sessionManager.reset();
            }
        });
    }

    /**
     * 当应用退出或进入后台时，可以不相应事件中$referrer这一属性
     */
    @Override
    public void clearReferrerWhenAppEnd() {
        deviceInfo.clearReferrerWhenAppEnd();
    }


    @Override
    public void clearLastScreenName() {
        deviceInfo.clearLastScreenName();

    }

    @Override
    public String getLastScreenName() {
        return deviceInfo.getLastScreenName();
    }

    @Override
    public JSONObject getLastScreenTrackProperties() {
        return deviceInfo.getLastScreenTrackProperties();
    }

    @Override
    public void setFlushBulkSize(int bulkSize) {
        // A negative size is only logged. The value is still passed to config.setFlushBulkSize,
        // and config decides what to do with it.
        if (bulkSize < 0) {
            Logger2.log("The value of flushBulkSize is invalid");
        }
        config.setFlushBulkSize(bulkSize);
    }


    @Override
    public void setMaxCacheSize(long maxCacheSize) {
        config.setMaxCacheSize(maxCacheSize);
    }

    @Override
    public void setFlushInterval(int flushInterval) {
        config.setFlushInterval(flushInterval);
    }

    @Override
    public int getFlushBulkSize() {
        // The three getters read config's fields directly, so they return whatever config holds
        // after its setters ran.
        return config.mFlushBulkSize;
    }

    @Override
    public long getMaxCacheSize() {
        return config.mMaxCacheSize;
    }

    @Override
    public int getFlushInterval() {
        return config.mFlushInterval;
    }


    @Override
    public List<Class<?>> getIgnoredViewTypeList() {
        try {
            // Returns null if the lookup throws, so callers must handle null as well as a list.
            return deviceInfo.getIgnoredViewTypeList();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    @Override
    public void track(String eventName) {
        // Goes through the two-argument track with null properties, so BundleJsonConverter.convert
        // receives null.
        track(eventName, null);
    }
}
