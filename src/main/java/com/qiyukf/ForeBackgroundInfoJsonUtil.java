/*
 * Converts foreground/background records into a JSON array of objects, each with "time" and
 * "foreground" (1 or 0). A null or empty collection gives an empty array.
 */
package com.qiyukf;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForeBackgroundInfoJsonUtil {

    public static JSONArray toJsonArray(Collection<AppForeBackgroundInfo> appForeBackgroundInfoList) {
        JSONArray jsonArray = new JSONArray();
        if (!CollectionUtils2.isEmpty(appForeBackgroundInfoList)) {
            for (AppForeBackgroundInfo appForeBackgroundInfo : appForeBackgroundInfoList) {
                JSONObject infoJson = new JSONObject();
                // A null entry still adds an empty object, so the array length always equals the
                // collection size; a failed put is logged and leaves a partial object.
                if (appForeBackgroundInfo != null) {
                    try {
                        infoJson.put("time", appForeBackgroundInfo.getTime());
                        // For example, a foreground entry is stored as 1 and a background one as
                        // 0.
                        infoJson.put("foreground", appForeBackgroundInfo.isForeground() ? 1 : 0);
                    } catch (Exception e) {
                        Logger2.error("AppForeBackgroundInfoAmp", "parseToJson error. " + e);
                    }
                }
                jsonArray.put(infoJson);
            }
        }
        return jsonArray;
    }
}
