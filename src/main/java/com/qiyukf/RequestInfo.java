/*
 * Holds the parameters of a request target: app key, token, device ID, host, region and extra
 * fields. Equality and hashing are defined over all six fields.
 */
package com.qiyukf;

import java.util.Map;
import java.util.Objects;

public class RequestInfo {
    private String host;
    /**
     * Not set by either constructor; only setRegion fills it.
     */
    private String region;
    private String token;
    private String appKey;
    private String deviceId;
    private Map<String, String> extras;

    public RequestInfo(String appKey, String token, String deviceId, String host, Map<String, String> extras) {
        this.appKey = appKey;
        this.token = token;
        this.deviceId = deviceId;
        this.host = host;
        // the extras argument is taken over as given
        this.extras = extras;
    }

    public RequestInfo() {

    }

    public String getHost() {
        return host;
    }

    public String getRegion() {
        return region;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a RequestInfo.
        if (o == null || RequestInfo.class != o.getClass()) {
            return false;
        }
        RequestInfo that = (RequestInfo) o;
        return Objects.equals(appKey, that.appKey) && Objects.equals(token, that.token) && Objects.equals(deviceId, that.deviceId)
                && Objects.equals(host, that.host) && Objects.equals(region, that.region) && Objects.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        // Host and region are mutable and part of the hash, so changing them after the object is
        // stored in a hash-based collection leaves it under the old hash.
        return Objects.hash(appKey, token, deviceId, host, region, extras);
    }
}
