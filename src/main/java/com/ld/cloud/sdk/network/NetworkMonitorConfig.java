package com.ld.cloud.sdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.ld.cloud.sdk.network.util.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Configuration class for NetworkMonitor
 */
public class NetworkMonitorConfig {

    private static final String TAG = "NetworkMonitorConfig";

    /**
     * Monitored domains set
     */
    private final Set<String> monitoredDomains = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Headers to be tracked
     */
    private final Set<String> trackedHeaders = Collections.newSetFromMap(new ConcurrentHashMap<>());;

    /**
     * Callback for error notifications
     */
    private NetworkMonitorCallback callback;

    /**
     * Monitoring enabled flag
     */
    private volatile boolean enabled = false;

    /**
     * Logging enabled flag
     */
    private volatile boolean loggingEnabled = true;

    /**
     * Add a monitored domain
     *
     * @param domain the domain to monitor
     */
    public void addMonitoredDomain(String domain) {
        // Null, empty and whitespace-only input are ignored.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(domain.trim())) {
            return;
        }
        // Trim whitespace and add to set
        String trimmedDomain = domain.trim();
        monitoredDomains.add(trimmedDomain);
    }

    /**
     * Add multiple monitored domains
     *
     * @param domains the set of domains to monitor
     */
    public void addMonitoredDomains(Set<String> domains) {
        if (domains == null || domains.isEmpty()) {
            return;
        }

        for (String domain : domains) {
            if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(domain.trim())) {
                monitoredDomains.add(domain.trim());
            }
        }
    }

    /**
     * Add a header to be tracked
     *
     * @param headerName the header name to track
     */
    public void addTrackedHeader(String headerName) {
        if (TextUtils.isEmpty(headerName)) {
            return;
        }

        // Names are stored trimmed and compared as given, so header names differing only in case
        // are kept as separate entries.
        trackedHeaders.add(headerName.trim());
    }

    /**
     * Add multiple headers to be tracked
     *
     * @param headerNames the set of header names to track
     */
    public void addTrackedHeaders(Set<String> headerNames) {
        if (headerNames == null || headerNames.isEmpty()) {
            return;
        }

        for (String headerName : headerNames) {
            if (!TextUtils.isEmpty(headerName)) {
                trackedHeaders.add(headerName.trim());
            }
        }
    }

    /**
     * Clear all monitored domains
     */
    public void clearMonitoredDomains() {
        monitoredDomains.clear();
    }

    /**
     * Clear all tracked headers
     */
    public void clearTrackedHeaders() {
        trackedHeaders.clear();
    }

    /**
     * Get the current callback
     */
    public NetworkMonitorCallback getCallback() {
        return callback;
    }

    /**
     * Get the count of monitored domains
     */
    public int getMonitoredDomainCount() {
        return monitoredDomains.size();
    }

    /**
     * Get a copy of monitored domains
     *
     * @return copy of monitored domains set
     */
    public Set<String> getMonitoredDomains() {
        // Returns a snapshot so callers cannot change the monitored set through it.
        return new HashSet<>(monitoredDomains);
    }

    /**
     * Get a copy of the tracked headers
     *
     * @return set of headers to be tracked
     */
    public Set<String> getTrackedHeaders() {
        return new HashSet<>(trackedHeaders);
    }

    /**
     * Check if monitoring is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Check if logging is enabled
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * Remove a monitored domain
     *
     * @param domain the domain to remove
     */
    public void removeMonitoredDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        // Trimmed the same way as when added, so removal matches the stored entry.
        monitoredDomains.remove(domain.trim());
    }

    /**
     * Set the callback
     */
    public void setCallback(NetworkMonitorCallback callback) {
        this.callback = callback;
    }

    /**
     * Set the monitoring enabled state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        LogUtils.d(TAG,"Monitoring enabled: " + enabled);
    }

    /**
     * Set the logging enabled state
     */
    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;

        LogUtils.d(TAG,loggingEnabled
                ?
                "Network monitor logging enabled"
                :
                "Network monitor logging disabled");
    }

    /**
     * Check if the given URL should be monitored
     *
     * @param url the URL to check
     * @return true if the URL should be monitored, false otherwise
     */
    public boolean shouldMonitorUrl(String url) {
        // Null or empty URLs are never monitored.
        if (TextUtils.isEmpty(url)) return false;

        for (String monitoredDomain : monitoredDomains) {
            if (url.startsWith(monitoredDomain)) {
                return true;
            }
        }

        // Only reached when no prefix matched, so an exact match already returned true in the loop
        // above.
        if(monitoredDomains.contains(url)){
            return true;
        }

        // Uses Log directly, so this warning ignores the logging flag.
        Log.w(TAG, "Monitor domains not exist: " + url);

        return false;
    }
}
