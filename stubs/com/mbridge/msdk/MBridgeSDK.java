// Stand-in for Mintegral (MBridge) SDK, written for this project from its callers.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** SDK entry: privacy setters are no-ops and init always succeeds. */
public class MBridgeSDK {
    public void setUserPrivateInfoType(Context context, String key, int status) {}

    public void setConsentStatus(Context context, int status) {}

    public void setDoNotTrackStatus(Context context, boolean status) {}

    public void setCoppaStatus(Context context, boolean status) {}

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        StandInAds.track(context);
    }
}
