/*
 * Reads the device manufacturer and model from Build, but first checks the SDK options' capture
 * config. When that config exists and disallows the value, the method logs the refusal and returns
 * an empty string instead.
 */
package com.qiyukf;

import android.os.Build;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;

public class DeviceInfo2 {

    @NonNull
    public static String getManufacturer() {
        CaptureDeviceInfoConfig captureDeviceInfoConfig = SdkContext.getOptions().captureDeviceInfoConfig;
        // A missing config counts as permission, so only an explicit false suppresses the value.
        if (captureDeviceInfoConfig != null && !captureDeviceInfoConfig.isCaptureManufacturer()) {
            Logger2.info("Device", "cancel getting manufacturer, denied by config");
            return "";
        }
        return Build.MANUFACTURER;
    }

    @NonNull
    public static String getModel() {
        CaptureDeviceInfoConfig captureDeviceInfoConfig = SdkContext.getOptions().captureDeviceInfoConfig;
        if (captureDeviceInfoConfig != null && !captureDeviceInfoConfig.isCaptureModel()) {
            Logger2.info("Device", "cancel getting model, denied by config");
            return "";
        }
        return Build.MODEL;
    }
}
