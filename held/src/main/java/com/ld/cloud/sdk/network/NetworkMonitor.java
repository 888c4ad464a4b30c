package com.ld.cloud.sdk.network;

import com.ld.cloud.sdk.network.okhttp.OkHttpMonitor;
import com.ld.cloud.sdk.network.util.LogUtils;

import okhttp3.Interceptor;

import http.HttpClient;

/**
 * Singleton network monitor - main entry point
 */
public class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";

    /**
     * Singleton instance
     */
    private static volatile NetworkMonitor instance;

    /**
     * Configuration
     */
    private final NetworkMonitorConfig config;

    /**
     * Private constructor
     */
    private NetworkMonitor() {
        // Logging reads this same config, so LogUtils follows this instance's logging flag.
        config = new NetworkMonitorConfig();

        LogUtils.setConfig(config);
    }

    /**
     * Get singleton instance
     *
     * @return NetworkMonitor instance
     */
    public static NetworkMonitor getInstance() {
        // Double-checked creation; the field is not volatile, so a second thread may see the
        // reference before the constructor has finished.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Reset instance
     */
    public static void reset() {
        // Drops only the reference; LogUtils still holds the old config until a new instance is
        // created.
        instance = null;
    }

    /**
     * Add a monitored domain
     *
     * @param domain the domain to monitor
     */
    public void addDomain(String domain) {
        // Checked here as well so a blank domain is logged before it reaches the config, which
        // stores the trimmed value.
        if (domain == null || domain.trim().isEmpty()) {
            LogUtils.w(TAG, "Cannot add null or empty domain");
            return;
        }

        config.addMonitoredDomain(domain);
        LogUtils.d(TAG, "Added monitored domain: " + domain);
    }

    /**
     * Clear all monitored domains
     */
    public void clearDomains() {
        config.clearMonitoredDomains();
        LogUtils.d(TAG, "Cleared all monitored domains");
    }

    /**
     * Get the configuration object
     *
     * @return NetworkMonitorConfig instance
     */
    public NetworkMonitorConfig getConfig() {
        return config;
    }

    /**
     * Get monitor interceptor
     *
     * @return Interceptor instance (null if monitoring is disabled)
     */
    public Interceptor getMonitorInterceptor() {
        // Callers must handle null, which is returned whenever monitoring has not been started or
        // has been stopped.
        if (!config.isEnabled()) {
            LogUtils.w(TAG, "Monitoring is disabled");
            return null;
        }

        return OkHttpMonitor.createMonitorInterceptor(config);
    }

    /**
     * Check if logging is enabled
     */
    public boolean isLoggingEnabled() {
        return config.isLoggingEnabled();
    }

    /**
     * Monitor an OkHttp client
     *
     * @param client the client to monitor
     * @return new monitored client instance, or original client if monitoring is disabled or fails
     */
    public HttpClient monitorOkHttpClient(HttpClient client) {
        // A disabled monitor hands back the same client, so callers can always use the returned
        // value.
        if (!config.isEnabled()) {
            LogUtils.w(TAG, "Monitoring is disabled, returning original client");
            return client;
        }

        // Any failure while wrapping is logged and the unwrapped client is returned instead of
        // throwing.
        try {
            return OkHttpMonitor.createMonitoredClient(client, config);
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to monitor OkHttp client", e);
            return client;
        }
    }

    /**
     * Remove a monitored domain
     *
     * @param domain the domain to remove
     */
    public void removeDomain(String domain) {
        config.removeMonitoredDomain(domain);
        LogUtils.d(TAG, "Removed monitored domain: " + domain);
    }

    /**
     * Enable or disable logging
     */
    public void setLoggingEnabled(boolean enabled) {
        config.setLoggingEnabled(enabled);
    }

    /**
     * Start network monitoring
     * Must set callback and at least one domain before starting
     *
     * @throws IllegalStateException if callback is not set or no domains are configured
     */
    public synchronized void startMonitoring() {
        // Both checks run before enabling, so a failed start leaves the enabled flag unchanged.
        if (config.getCallback() == null) {
            throw new IllegalStateException("Callback must be set before starting monitoring");
        }

        // Reads a copy of the set, so later changes to the domains do not affect this check.
        if (config.getMonitoredDomains().isEmpty()) {
            throw new IllegalStateException("At least one domain must be added before starting monitoring");
        }

        // Enable config
        config.setEnabled(true);

        LogUtils.i(TAG, "Network monitoring started (OkHttp monitoring available)");
    }

    /**
     * Stop network monitoring
     */
    public synchronized void stopMonitoring() {
        // Callback and domains are kept, so monitoring can be restarted without setting them up
        // again.
        config.setEnabled(false);

        LogUtils.i(TAG, "Network monitoring stopped");
    }
}
