package com.ld.cloudsdk.entity;

import android.text.TextUtils;

/**
 * Where and as whom a Device connects; Client.createDevice checks it with verify first.
 */
public class DeviceParam {
    public String deviceId;
    public String uid;
    public String token;
    /**
     * Address and port of the device's stream server, filled from queryDeviceAddress for a
     * ToB device.
     */
    public String address;
    public int port;

    /**
     * Throws when a value the connection needs is missing.
     */
    public void verify() throws Exception {
        if (TextUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("deviceId was empty!");
        }
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("uid was empty!");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token was empty!");
        }
    }

    @Override
    public String toString() {
        return "DeviceParam{" +
                "deviceId='" + deviceId + '\'' +
                ", uid='" + uid + '\'' +
                ", address='" + address + '\'' +
                ", port=" + port +
                '}';
    }
}
