/*
 * Builds, once, a JSON array describing every network adapter that can be instantiated, plus a
 * lookup of network class names, both taken from LDNetwork in a static block. The loop walks the
 * keys of the network info map in the map's order, asks MediationAdapterFactory for each adapter
 * by class name, and appends one object with name, class, version and sdk_version for every
 * adapter it gets back. Failures are handled per adapter, so one broken network does not stop the
 * rest.
 */
package com.ld.mediation.util;

import com.ld.mediation.LDNetwork;
import com.ld.mediation.adapter.MediationAdapterBase;
import com.ld.mediation.factory.MediationAdapterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterInfoUtil {
    /**
     * Keyed by adapter class name; each value is the display name written as "name".
     */
    private static final TreeMap networkInfoMap;
    private static JSONArray adapterInfoCache;
    /**
     * A snapshot of the map's keys taken at class load, so it keeps the TreeMap's sorted key
     * order.
     */
    private static final List networkNames;
    private static final TreeMap<String, String> networkClassNameMap;
    /**
     * getAdapterInfo appends to the array under this lock, in addition to being synchronized
     * itself.
     */
    private static final Object cacheLock;

    static {
        cacheLock = new Object();
        networkInfoMap = LDNetwork.getNetworkInfoMap();
        networkNames = new ArrayList<>(networkInfoMap.keySet());
        networkClassNameMap = LDNetwork.getNetworkClassNameMap();
    }

    /**
     * Always returns a string: "" when the adapter's getSdkVersion returns null or throws
     * anything, including Errors, so one adapter cannot break the info build.
     */
    private static String safeSdkVersion(MediationAdapterBase adapter) {
        String result = "";

        String sdkVersion;
        try {
            sdkVersion = adapter.getSdkVersion();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }

        if (sdkVersion != null) {
            result = sdkVersion;
        }

        return result;
    }

    /** 收集可加载的适配器信息，首次调用后缓存结果 */
    public static synchronized JSONArray getAdapterInfo() {
        // The cache is filled on the first call only; later calls return the same array even if
        // more adapters become loadable. Calls are serialised, so a second caller waits until the
        // first has filled the array.
        if (adapterInfoCache == null) {
            adapterInfoCache = new JSONArray();
            int i = 0;

            while (true) {
                if (i >= networkNames.size()) {
                    break;
                }

                String className = (String) networkNames.get(i);

                try {
                    // A null adapter is skipped with no entry. A ReflectException is printed and
                    // the loop moves on to the next name.
                    MediationAdapterBase adapter = MediationAdapterFactory.obtain().getAdapter(className, true);
                    if (adapter != null) {
                        JSONObject info = new JSONObject();

                        try {
                            Object name = networkInfoMap.get(className);
                            info.put("name", name);
                            info.put("class", className);
                            info.put("version",
                                    adapter.getAdapterVersion());
                            info.put("sdk_version", safeSdkVersion(adapter));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        synchronized (cacheLock) {
                            adapterInfoCache.put(info);
                        }
                    }
                } catch (Reflector.ReflectException e) {
                    e.printStackTrace();
                }

                ++i;
            }
        }

        return adapterInfoCache;
    }

    /**
     * Returns the map held by this class directly, not a copy, so changes made by callers are seen
     * by every later caller.
     */
    public static Map<String, String> getNetworkClassNames() {
        return networkClassNameMap;
    }
}
