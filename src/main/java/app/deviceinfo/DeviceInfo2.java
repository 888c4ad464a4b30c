package app.deviceinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ld.track.LDTrackConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.track2.AbstractTracker;
import app.track2.SdkConstants;
import logging.Logger2;

/**
 * Auto-track settings and events of the tracker: page views of activities and fragments, view
 * clicks, and the views, view types, activities and fragments left out.
 */
public final class DeviceInfo2 {

    /**
     * Fragment page-view settings.
     */
    public static final class FragmentTracker {
        /**
         * True once the host app asked for fragment page views.
         */
        public volatile boolean appViewScreenEnabled;
        final Set<String> enabledFragments = Collections.synchronizedSet(new HashSet<>());
        final Set<String> ignoredFragments = Collections.synchronizedSet(new HashSet<>());

        /**
         * A fragment is tracked unless ignored; once some fragments were enabled by name, only
         * those are tracked.
         */
        public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
            if (fragment == null) {
                return false;
            }
            String name = fragment.getName();
            if (ignoredFragments.contains(name)) {
                return false;
            }
            return enabledFragments.isEmpty() || enabledFragments.contains(name);
        }
    }

    public volatile boolean autoTrackEnabled = true;
    public final FragmentTracker fragmentTracker = new FragmentTracker();
    public volatile boolean clearReferrerWhenAppEnd;

    private final Set<String> ignoredActivities = Collections.synchronizedSet(new HashSet<>());
    private final List<Class<?>> ignoredViewTypes = Collections.synchronizedList(new ArrayList<>());
    private final Map<View, Boolean> ignoredViews = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<Object, String> viewIds = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<View, JSONObject> viewProperties = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<View, String> viewActivities = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<View, String> viewFragments = Collections.synchronizedMap(new WeakHashMap<>());

    private volatile String lastScreenName;
    private volatile JSONObject lastScreenTrackProperties;

    public DeviceInfo2(Context context) {
        // settings only; events go through the tracker
    }

    // ---- activities ----

    public void ignoreAutoTrackActivity(Class<?> activity) {
        if (activity != null) ignoredActivities.add(activity.getName());
    }

    public void ignoreAutoTrackActivities(List<Class<?>> activities) {
        if (activities != null) for (Class<?> c : activities) ignoreAutoTrackActivity(c);
    }

    public void resumeAutoTrackActivity(Class<?> activity) {
        if (activity != null) ignoredActivities.remove(activity.getName());
    }

    public void resumeAutoTrackActivities(List<Class<?>> activities) {
        if (activities != null) for (Class<?> c : activities) resumeAutoTrackActivity(c);
    }

    public boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
        return activity != null && ignoredActivities.contains(activity.getName());
    }

    // ---- fragments ----

    public void enableAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) fragmentTracker.enabledFragments.add(fragment.getName());
    }

    public void enableAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) for (Class<?> c : fragments) enableAutoTrackFragment(c);
    }

    public void ignoreAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) fragmentTracker.ignoredFragments.add(fragment.getName());
    }

    public void ignoreAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) for (Class<?> c : fragments) ignoreAutoTrackFragment(c);
    }

    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        if (fragment != null) fragmentTracker.ignoredFragments.remove(fragment.getName());
    }

    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragments) {
        if (fragments != null) for (Class<?> c : fragments) resumeIgnoredAutoTrackFragment(c);
    }

    public void trackFragmentAppViewScreen() {
        fragmentTracker.appViewScreenEnabled = true;
    }

    // ---- views ----

    public void ignoreView(View view) {
        ignoreView(view, true);
    }

    public void ignoreView(View view, boolean isIgnored) {
        if (view == null) return;
        if (isIgnored) ignoredViews.put(view, Boolean.TRUE);
        else ignoredViews.remove(view);
    }

    public void ignoreViewType(Class<?> viewType) {
        if (viewType != null && !ignoredViewTypes.contains(viewType)) ignoredViewTypes.add(viewType);
    }

    public List<Class<?>> getIgnoredViewTypeList() {
        return new ArrayList<>(ignoredViewTypes);
    }

    public void setViewID(View view, String viewID) {
        if (view != null && !TextUtils.isEmpty(viewID)) viewIds.put(view, viewID);
    }

    public void setViewID(Dialog dialog, String viewID) {
        if (dialog != null && dialog.getWindow() != null) setViewID(dialog.getWindow().getDecorView(), viewID);
    }

    /**
     * Any object (such as an AlertDialog of the support library) keyed by itself.
     */
    public void setViewID(Object view, String viewID) {
        if (view instanceof View) setViewID((View) view, viewID);
        else if (view instanceof Dialog) setViewID((Dialog) view, viewID);
        else if (view != null && !TextUtils.isEmpty(viewID)) viewIds.put(view, viewID);
    }

    public void setViewProperties(View view, JSONObject properties) {
        if (view != null && properties != null) viewProperties.put(view, properties);
    }

    public void setViewActivity(View view, Activity activity) {
        if (view != null && activity != null) viewActivities.put(view, activity.getClass().getName());
    }

    public void setViewFragmentName(View view, String fragmentName) {
        if (view != null && !TextUtils.isEmpty(fragmentName)) viewFragments.put(view, fragmentName);
    }

    // ---- events ----

    public void trackViewScreen(Activity activity) {
        if (activity == null || !autoTrackEnabled || ignoredActivities.contains(activity.getClass().getName())) return;
        trackScreen(activity.getClass().getName(), null);
    }

    /**
     * Page view of a fragment (any fragment class); only when fragment page views are on.
     */
    public void trackViewScreen(Object fragment) {
        if (fragment == null || !autoTrackEnabled || !fragmentTracker.appViewScreenEnabled) return;
        if (!fragmentTracker.isFragmentAutoTrackAppViewScreen(fragment.getClass())) return;
        trackScreen(fragment.getClass().getName(), null);
    }

    public void trackViewScreen(String url, JSONObject properties) {
        if (TextUtils.isEmpty(url)) return;
        trackScreen(url, properties);
    }

    /**
     * Click of {@code view}, with its id, type, text, page and the properties set on it.
     */
    public void trackViewAppClick(View view, JSONObject properties) {
        if (view == null || !autoTrackEnabled || ignoredViews.containsKey(view)) return;
        for (Class<?> type : getIgnoredViewTypeList()) {
            if (type.isInstance(view)) return;
        }
        try {
            JSONObject props = new JSONObject();
            props.put("element_id", elementId(view));
            props.put("element_type", view.getClass().getSimpleName());
            if (view instanceof TextView) {
                props.put("element_content", String.valueOf(((TextView) view).getText()));
            }
            String page = viewActivities.get(view);
            if (page == null && view.getContext() instanceof Activity) {
                page = view.getContext().getClass().getName();
            }
            if (page != null && ignoredActivities.contains(page)) {
                return;
            }
            props.putOpt("screen_name", page);
            props.putOpt("fragment_name", viewFragments.get(view));
            merge(viewProperties.get(view), props);
            merge(properties, props);
            SdkConstants.getInstance().track("app_click", props);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void clearReferrerWhenAppEnd() {
        clearReferrerWhenAppEnd = true;
    }

    public void clearLastScreenName() {
        lastScreenName = null;
        lastScreenTrackProperties = null;
    }

    public String getLastScreenName() {
        return lastScreenName;
    }

    public JSONObject getLastScreenTrackProperties() {
        return lastScreenTrackProperties;
    }

    private void trackScreen(String screenName, JSONObject properties) {
        try {
            LDTrackConfig config = AbstractTracker.config;
            JSONObject props = new JSONObject();
            merge(properties, props);
            props.put("page_name", screenName);
            String referrerKey = config != null ? config.getViewScreenReferrerName() : "referrer";
            props.putOpt(referrerKey, lastScreenName);
            String eventName = config != null ? config.getViewScreenEventName() : "app_view_page";
            lastScreenName = screenName;
            lastScreenTrackProperties = new JSONObject(props.toString());
            SdkConstants.getInstance().track(eventName, props);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private String elementId(View view) {
        String id = viewIds.get(view);
        if (id != null) return id;
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                // ids made in code have no name
            }
        }
        return "";
    }

    private static void merge(JSONObject from, JSONObject to) throws org.json.JSONException {
        if (from == null) return;
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.opt(key));
        }
    }
}
