package com.ld.track.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

import java.util.List;

/**
 * What the tracker offers to the app: events, login identity, flushing and auto-track settings.
 */
public interface ITrackData {

    void enableAutoTrackFragment(Class<?> fragmentClass);

    void enableAutoTrackFragments(List<Class<?>> fragmentsList);

    String getAppUserId();

    String getPlatformUserId();

    void ignoreAutoTrackActivities(List<Class<?>> activitiesList);

    void ignoreAutoTrackActivity(Class<?> activity);

    void ignoreAutoTrackFragment(Class<?> fragment);

    void ignoreAutoTrackFragments(List<Class<?>> fragmentsList);

    void ignoreView(View view);

    void ignoreViewType(Class<?> viewType);

    boolean isActivityAutoTrackAppClickIgnored(Class<?> activity);

    boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity);

    boolean isAutoTrackEnabled();

    boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment);

    boolean isTrackFragmentAppViewScreenEnabled();

    void login(String appUserId, String platformUserId);

    void logout();

    void resumeAutoTrackActivities(List<Class<?>> activitiesList);

    void resumeAutoTrackActivity(Class<?> activity);

    void resumeIgnoredAutoTrackFragment(Class<?> fragment);

    void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList);

    void setSendEventInterceptor(SendEventInterceptor interceptor);

    void setTrackEventInterceptor(TrackEventInterceptor interceptor);

    void setViewActivity(View view, Activity activity);

    void setViewFragmentName(View view, String fragmentName);

    void setViewID(View view, String viewID);

    void setViewProperties(View view, JSONObject properties);

    void track(String eventName, JSONObject properties);

    void trackFragmentAppViewScreen();

    void trackViewAppClick(View view);

    void trackViewScreen(String url, JSONObject properties);

    void ignoreView(View view, boolean isIgnored);

    void setViewID(Dialog dialog, String viewID);

    void trackViewScreen(Activity activity);

    void setViewID(Object view, String viewID);

    void trackViewAppClick(View view, JSONObject properties);

    void trackViewScreen(Object fragment);

    void flush();

    void flushScheduled();

    void deleteAll();

    void clearReferrerWhenAppEnd();

    void clearLastScreenName();

    String getLastScreenName();

    JSONObject getLastScreenTrackProperties();

    void setFlushBulkSize(int bulkSize);

    void setMaxCacheSize(long maxCacheSize);

    void setFlushInterval(int flushInterval);

    int getFlushBulkSize();

    long getMaxCacheSize();

    int getFlushInterval();

    List<Class<?>> getIgnoredViewTypeList();

    void track(String eventName);
}
