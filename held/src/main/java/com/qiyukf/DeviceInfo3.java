/*
 * Serializes the device's product, device, manufacturer, brand and model into a JSON object
 * string, leaving the brand empty when the SDK options' capture config turns brand capture off.
 */
package com.qiyukf;

import android.os.Build;

import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo3 {

    public static String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("PRODUCT", Build.PRODUCT);
            json.put("DEVICE", Build.DEVICE);
            json.put("MANUFACTURER", DeviceInfo2.getManufacturer());
            String brand;
            CaptureDeviceInfoConfig captureDeviceInfoConfig = com.qiyukf.nimlib.SdkContext.getOptions().captureDeviceInfoConfig;
            // A missing config counts as permission, so the brand is withheld only when a config
            // exists and disables it.
            if (captureDeviceInfoConfig != null && !captureDeviceInfoConfig.isCaptureBrand()) {
                Logger2.log("Device", "cancel getting brand, denied by config");
                brand = "";
            } else {
                brand = Build.BRAND;
            }
            json.put("BRAND", brand);
            json.put("MODEL", DeviceInfo2.getModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
