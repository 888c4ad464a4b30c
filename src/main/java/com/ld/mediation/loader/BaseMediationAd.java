/*
 * Keeps the shared state of a mediated ad: its format, position id, extra key-value pairs, event
 * listener, revenue listener and destroyed flag, which subclasses read through protected fields.
 * setAdListener wraps any listener in MainThreadAdListener and falls back to a shared no-op
 * listener on null, so the setter never leaves adListener null. destroy logs the ad, empties the
 * extras, raises the flag and drops both listeners.
 */
package com.ld.mediation.loader;

import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdListener;
import com.ld.mediation.LDAdRevenueListener;
import com.ld.mediation.base.callback.AdEventCallback;
import com.ld.mediation.base.callback.EmptyAdListener;
import com.ld.mediation.base.callback.MainThreadAdListener;
import com.ld.mediation.track.AdListenerTracker;
import com.ld.mediation.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseMediationAd implements AdEventCallback {

    private static final EmptyAdListener EMPTY_LISTENER = new EmptyAdListener();
    /**
     * AtomicBoolean so a destroy on one thread is seen by others; destroy sets it, and nothing
     * here clears it again.
     */
    protected final AtomicBoolean destroyed = new AtomicBoolean(false);
    protected final Map<String, Object> extras = new LinkedHashMap<>();
    protected LDAdFormat adFormat;
    protected String positionId;
    protected AdListenerTracker trackInfo=new AdListenerTracker();
    protected LDAdListener adListener = EMPTY_LISTENER;
    protected LDAdRevenueListener revenueListener = null;

    public final void setAdListener(LDAdListener adListener) {
        if (adListener != null) {
            this.adListener = new MainThreadAdListener(adListener);
        } else {
            this.adListener = EMPTY_LISTENER;
        }
    }

    public final void setRevenueListener(LDAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }


    public final void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Null keys throw, while null values are accepted. A repeated key keeps its first position in
     * the LinkedHashMap but takes the last value.
     */
    public final void putExtra(String key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException("No key specified");
        } else {
            this.extras.put(key, value);
            return;
        }
    }

    public BaseMediationAd(LDAdFormat adFormat) {
        this.adFormat = adFormat;
    }

    public BaseMediationAd(LDAdFormat adFormat, String positionId) {
        this.positionId = positionId;
        this.adFormat = adFormat;
    }

    public void destroy() {
        LogUtil.e("destroy: adFormat=" + ((adFormat == null) ? "null" : adFormat.getLabel()) + ",positionId=" + positionId);
        extras.clear();
        destroyed.set(true);
        adListener = EMPTY_LISTENER;
        revenueListener = null;
    }


}
