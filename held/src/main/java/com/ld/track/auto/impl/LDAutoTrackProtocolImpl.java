/*
 * Maps string function names and untyped argument arrays onto calls of one AutoTrackProtocolImp
 * built from the context. Each case casts its arguments to the types its target expects and may
 * choose an overload by argument count or runtime type. It then returns null or casts a result to
 * the caller's type parameter. A few cases read fields of the delegate, or the static ScreenState
 * field, directly instead of calling methods.
 */
package com.ld.track.auto.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import autotrack.AutoTrackProtocolImp;

import java.util.List;

import org.json.JSONObject;

import state.ScreenState;

public class LDAutoTrackProtocolImpl {
    private final AutoTrackProtocolImp mProtocolImp;

    public LDAutoTrackProtocolImpl(Context context) {
        mProtocolImp = new AutoTrackProtocolImp(context);
    }

    /**
     * Returns null for unknown names and for every action case. For query cases the unchecked cast
     * means a wrong type parameter only fails where the caller uses the value. No case checks
     * argument count or nulls before casting, so callers must pass exactly what each case reads.
     */
    public <T> T invokeModuleFunction(String function, Object... args) {
        switch (function) {
            case "trackViewAppClick": {
                // One argument tracks the click with null properties; with two or more, the second
                // element is cast to JSONObject, e.g. (view, props).
                if (args.length == 1) {
                    mProtocolImp.trackViewAppClick((View) args[0], null);
                } else {
                    mProtocolImp.trackViewAppClick((View) args[0], (JSONObject) args[1]);
                }
                return null;
            }
            case "setViewProperties": {
                mProtocolImp.setViewProperties((View) args[0], (JSONObject) args[1]);
                return null;
            }
            case "getLastScreenTrackProperties": {
                return (T) mProtocolImp.getLastScreenTrackProperties();
            }
            case "clearReferrerWhenAppEnd": {
                mProtocolImp.clearReferrerWhenAppEnd = true;
                return null;
            }

            case "setViewID": {
                // The checks run in order, so a View match wins. An object that is neither a View
                // nor a Dialog goes to the Object overload with the same String id.
                if (args[0] instanceof View) {
                    mProtocolImp.setViewID((View) args[0], (String) args[1]);
                } else if (args[0] instanceof Dialog) {
                    mProtocolImp.setViewID((Dialog) args[0], (String) args[1]);
                } else {
                    mProtocolImp.setViewID(args[0], (String) args[1]);
                }
                return null;
            }
            case "setViewActivity": {
                mProtocolImp.setViewActivity((View) args[0], (Activity) args[1]);
                return null;
            }
            case "setViewFragmentName": {
                mProtocolImp.setViewFragmentName((View) args[0], (String) args[1]);
                return null;
            }
            case "ignoreView": {
                // With one argument the single-View overload is used; otherwise the second element
                // is unboxed to boolean, so a null there throws.
                if (args.length == 1) {
                    mProtocolImp.ignoreView((View) args[0]);
                } else {
                    mProtocolImp.ignoreView((View) args[0], (boolean) args[1]);
                }
                return null;
            }
            case "ignoreViewType": {
                mProtocolImp.ignoreViewType((Class<?>) args[0]);
                return null;
            }
            case "isAutoTrackEnabled": {
                // Boxes the delegate's field so it can travel back through the generic return
                // type.
                return (T) Boolean.valueOf(mProtocolImp.autoTrackEnabled);
            }
            case "ignoreAutoTrackFragment": {
                mProtocolImp.ignoreAutoTrackFragment((Class<?>) args[0]);
                return null;
            }
            case "ignoreAutoTrackFragments": {
                mProtocolImp.ignoreAutoTrackFragments((List<Class<?>>) args[0]);
                return null;
            }
            case "resumeIgnoredAutoTrackFragment": {
                mProtocolImp.resumeIgnoredAutoTrackFragment((Class<?>) args[0]);
                return null;
            }
            case "resumeIgnoredAutoTrackFragments": {
                mProtocolImp.resumeIgnoredAutoTrackFragments((List<Class<?>>) args[0]);
                return null;
            }
            case "resumeAutoTrackActivity": {
                mProtocolImp.resumeAutoTrackActivity((Class<?>) args[0]);
                return null;
            }
            case "resumeAutoTrackActivities": {
                mProtocolImp.resumeAutoTrackActivities((List<Class<?>>) args[0]);
                return null;
            }
            case "ignoreAutoTrackActivity": {
                mProtocolImp.ignoreAutoTrackActivity((Class<?>) args[0]);
                return null;
            }
            case "ignoreAutoTrackActivities": {
                mProtocolImp.ignoreAutoTrackActivities((List<Class<?>>) args[0]);
                return null;
            }
            case "isActivityAutoTrackAppViewScreenIgnored": {
                return (T) Boolean.valueOf(mProtocolImp.isActivityAutoTrackAppViewScreenIgnored((Class<?>) args[0]));
            }
            case "isActivityAutoTrackAppClickIgnored": {
                return (T) Boolean.valueOf(mProtocolImp.isActivityAutoTrackAppClickIgnored((Class<?>) args[0]));
            }
            case "getLastScreenName": {
                // Comes from a static field rather than from the delegate, so every instance sees
                // the same value.
                return (T) ScreenState.lastScreenName;
            }
            case "getIgnoredViewTypeList": {
                return (T) mProtocolImp.getIgnoredViewTypeList();
            }
            case "clearLastScreenName": {
                mProtocolImp.clearLastScreenName();
                return null;
            }
            case "trackFragmentAppViewScreen": {
                mProtocolImp.trackFragmentAppViewScreen();
                return null;
            }
            case "isFragmentAutoTrackAppViewScreen": {
                // Both fragment queries go through the delegate's fragmentTracker object rather
                // than the delegate itself.
                return (T) Boolean.valueOf(mProtocolImp.fragmentTracker.isFragmentAutoTrackAppViewScreen((Class<?>) args[0]));
            }
            case "isTrackFragmentAppViewScreenEnabled": {
                return (T) Boolean.valueOf(mProtocolImp.fragmentTracker.trackFragmentAppViewScreenEnabled);
            }
            case "enableAutoTrackFragments": {
                mProtocolImp.enableAutoTrackFragments((List<Class<?>>) args[0]);
                return null;
            }
            case "trackViewScreen": {
                // With one argument, an Activity takes the Activity overload and any other object
                // the Object overload. With two, the first must be a String and the second a
                // JSONObject.
                if (args.length == 1) {
                    if (args[0] instanceof Activity) {
                        mProtocolImp.trackViewScreen((Activity) args[0]);
                    } else {
                        mProtocolImp.trackViewScreen(args[0]);
                    }
                } else {
                    mProtocolImp.trackViewScreen((String) args[0], (JSONObject) args[1]);
                }
                return null;
            }
            case "enableAutoTrackFragment": {
                mProtocolImp.enableAutoTrackFragment((Class<?>) args[0]);
                return null;
            }
        }
        // Reached only when no case matches, so unknown names are ignored without any error.
        return null;
    }
}
