/*
 * Tracker implementation with no effect on tracking: its action methods only write a Logger2 info
 * line, the flush and cache size setters do nothing at all, and queries return fixed values such
 * as false, an empty string, an empty list or null. The class holds no fields of its own, so
 * nothing passed in is seen by later calls. It can be used wherever an SdkConstants is expected
 * without events being recorded here.
 */
package app.track2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import logging.Logger2;

import com.ld.track.task.SendEventInterceptor;
import com.ld.track.task.TrackEventInterceptor;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

// Tracker that does nothing except logging each call.
public final class EmptyTrackData extends SdkConstants {

  @Override
  public final void track(String eventName) {
    Logger2.logInfo("EmptyTrackData-> track: eventName = "+eventName);
  }

  /**
   * Properties are logged through JSONObject's string form; nothing is sent or stored.
   */
  @Override
  public final void track(String eventName, JSONObject properties) {
    Logger2.logInfo("EmptyTrackData-> track: eventName = "+eventName+",properties = "+properties);
  }

  /**
   * Click tracking logs the view's toString and the properties; no event is built.
   */
  @Override
  public final void trackViewAppClick(View view, JSONObject properties) {
    Logger2.logInfo("EmptyTrackData-> trackViewAppClick : "+view+" ,"+properties);
  }

  @Override
  public final void trackViewAppClick(View view) {
    Logger2.logInfo("EmptyTrackData-> trackViewAppClick : "+view);
  }

  /**
   * Both identifiers are written to the info log in plain text.
   */
  @Override
  public final void login(String paramString1, String paramString2) {
    Logger2.logInfo("EmptyTrackData-> login :"+paramString1+" , "+paramString2);
  }

  @Override
  public final void logout() {
    Logger2.logInfo("EmptyTrackData-> logout");
  }

  /**
   * Nothing is queued, so flush has nothing to send and only logs.
   */
  @Override
  public final void flush() {
    Logger2.logInfo("EmptyTrackData-> flush ");
  }

  @Override
  public final void flushScheduled() {
    Logger2.logInfo("EmptyTrackData-> flushScheduled");
  }

  @Override
  public final void ignoreAutoTrackActivities(List<Class<?>> activitiesList) {
    Logger2.logInfo("EmptyTrackData-> ignoreAutoTrackActivities :"+activitiesList);
  }

  @Override
  public final void ignoreAutoTrackActivity(Class<?> activity) {
    Logger2.logInfo("EmptyTrackData-> ignoreAutoTrackActivity :"+activity);
  }

  @Override
  public final void resumeAutoTrackActivity(Class<?> activity) {
    Logger2.logInfo("EmptyTrackData-> resumeAutoTrackActivity :"+activity);
  }

  @Override
  public final void resumeAutoTrackActivities(List<Class<?>> activities) {
    Logger2.logInfo("EmptyTrackData-> resumeAutoTrackActivities :"+activities);
  }

  /**
   * Returning false means no activity is reported as ignored, even after ignoreAutoTrackActivity
   * was called, since that call records nothing.
   */
  @Override
  public final boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
    return false;
  }

  @Override
  public final boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
    return false;
  }

  @Override
  public final void setViewActivity(View view, Activity activity) {
    Logger2.logInfo("EmptyTrackData-> setViewActivity :"+view);
  }

  @Override
  public final void setViewID(View view, String viewID) {
    Logger2.logInfo("EmptyTrackData-> setViewID :"+viewID);
  }

  /**
   * Auto tracking is always reported as off.
   */
  @Override
  public final boolean isAutoTrackEnabled() {
    return false;
  }

  @Override
  public final void setViewProperties(View view, JSONObject properties) {
    Logger2.logInfo("EmptyTrackData-> setViewProperties :"+view+","+properties);
  }

  /**
   * Interceptors are not kept, so they are never called.
   */
  @Override
  public final void setSendEventInterceptor(SendEventInterceptor sendEventInterceptor) {
    Logger2.logInfo("EmptyTrackData-> setSendEventInterceptor");
  }

  @Override
  public final void setTrackEventInterceptor(TrackEventInterceptor trackEventInterceptor) {
    Logger2.logInfo("EmptyTrackData-> setTrackEventInterceptor");
  }

  @Override
  public final void ignoreViewType(Class<?> viewType) {
    Logger2.logInfo("EmptyTrackData-> ignoreViewType : "+viewType);
  }

  /**
   * Returns the shared immutable empty list; a caller that tries to add to it gets
   * UnsupportedOperationException.
   */
  @Override
  public final List<Class<?>> getIgnoredViewTypeList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public final void trackViewScreen(Activity activity) {
    Logger2.logInfo("EmptyTrackData-> trackViewScreen : "+activity);
  }

  /**
   * The logged text reads clearLastScreenUrl rather than the method's own name.
   */
  @Override
  public final void clearLastScreenName() {
    Logger2.logInfo("EmptyTrackData-> clearLastScreenUrl");
  }

  @Override
  public final void clearReferrerWhenAppEnd() {
    Logger2.logInfo("EmptyTrackData-> clearReferrerWhenAppEnd");
  }

  /**
   * Nothing is cached here, so deleteAll has nothing to remove.
   */
  @Override
  public final void deleteAll() {
    Logger2.logInfo("EmptyTrackData-> deleteAll");
  }

  @Override
  public final void ignoreView(View view) {
    Logger2.logInfo("EmptyTrackData-> ignoreView :"+view);
  }

  /**
   * The ignore flag is neither applied nor logged; the line matches the one-argument overload.
   */
  @Override
  public final void ignoreView(View view, boolean ignore) {
    Logger2.logInfo("EmptyTrackData-> ignoreView :"+view);
  }

  /**
   * Fragment enable, resume and ignore calls log the class or list and change nothing that
   * isFragmentAutoTrackAppViewScreen reports.
   */
  @Override
  public final void enableAutoTrackFragment(Class<?> fragment) {
    Logger2.logInfo("EmptyTrackData-> enableAutoTrackFragment: "+fragment);
  }

  @Override
  public final void enableAutoTrackFragments(List<Class<?>> fragmentList) {
    Logger2.logInfo("EmptyTrackData-> enableAutoTrackFragments: "+fragmentList);
  }

  @Override
  public final void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
    Logger2.logInfo("EmptyTrackData-> resumeIgnoredAutoTrackFragment: "+fragment);
  }

  @Override
  public final void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList) {
    Logger2.logInfo("EmptyTrackData-> resumeIgnoredAutoTrackFragments: "+fragmentList);
  }

  @Override
  public final void ignoreAutoTrackFragment(Class<?> fragment) {
    Logger2.logInfo("EmptyTrackData-> ignoreAutoTrackFragment: "+fragment);
  }

  @Override
  public final void ignoreAutoTrackFragments(List<Class<?>> fragmentList) {
    Logger2.logInfo("EmptyTrackData-> ignoreAutoTrackFragments: "+fragmentList);
  }

  /**
   * No fragment is ever reported as tracked for view screens.
   */
  @Override
  public final boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
    return false;
  }

  @Override
  public final void setViewFragmentName(View view, String fragmentName) {
    Logger2.logInfo("EmptyTrackData-> setViewFragmentName :"+view);
  }

  @Override
  public final void trackFragmentAppViewScreen() {
    Logger2.logInfo("EmptyTrackData-> trackFragmentAppViewScreen");
  }

  @Override
  public final boolean isTrackFragmentAppViewScreenEnabled() {
    return false;
  }

  /**
   * No screen is tracked, so the last screen name is empty and its properties below are null,
   * which callers must handle.
   */
  @Override
  public final String getLastScreenName() {
    return "";
  }

  @Override
  public final JSONObject getLastScreenTrackProperties() {
    return null;
  }

  @Override
  public final String getPlatformUserId() {
    return "";
  }

  /**
   * Fixed values: a flush interval of 15000, a bulk size of 100 and the cache size below, whatever
   * the setters received.
   */
  @Override
  public final int getFlushInterval() {
    return 15000;
  }

  /**
   * Discards its argument without logging, so getFlushInterval keeps returning 15000.
   */
  @Override
  public final void setFlushInterval(int flushInterval) {
  }

  @Override
  public final int getFlushBulkSize() {
    return 100;
  }

  @Override
  public final void setFlushBulkSize(int flushBulkSize) {
  }

  @Override
  public final long getMaxCacheSize() {
    return 33554432L;
  }

  /**
   * Also discards its argument; getMaxCacheSize always returns 33554432.
   */
  @Override
  public final void setMaxCacheSize(long maxCacheSize) {
  }

  /**
   * Both user id getters return an empty string because login stores nothing.
   */
  @Override
  public final String getAppUserId() {
    return "";
  }

  @Override
  public final void trackViewScreen(String url, JSONObject properties) {
    Logger2.logInfo("EmptyTrackData-> trackViewScreen : "+url+" ,"+properties);
  }

  /**
   * The Dialog and Object overloads log only the id, not the target.
   */
  @Override
  public final void setViewID(Dialog dialog, String viewID) {
    Logger2.logInfo("EmptyTrackData-> setViewID :"+viewID);
  }

  @Override
  public final void setViewID(Object view, String viewID) {
    Logger2.logInfo("EmptyTrackData-> setViewID :"+viewID);
  }

  /**
   * The Object overload of trackViewScreen logs the object's toString.
   */
  @Override
  public final void trackViewScreen(Object obj) {
    Logger2.logInfo("EmptyTrackData-> trackViewScreen : "+obj);
  }
}
