/*
 * Builds Retrofit-style service objects of type T and caches one per base URL. Subclasses supply
 * only the interface class. The three public getters pick a base URL, either the one configured on
 * LDApi or a test-mode default when none is set, and then share a single cache. Calling clear
 * drops every cached service, so the next getter call builds fresh ones, for example after the
 * configured URLs change.
 */
package com.ld.smile.net;

import com.ld.smile.LDApi;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public abstract class LDApiModel<T> {

    /**
     * Keys are full base URLs, so user and pay services of the same type are cached separately.
     */
    @NotNull
    private ConcurrentHashMap<String, T> defaultMap = new ConcurrentHashMap<>();

    @NotNull
    public abstract Class<T> getApiClass();

    @NotNull
    private T getApiService(String baseUrl) {
        // The check-then-create sequence can run in two threads at once; putIfAbsent makes every
        // caller return whichever instance was stored first, and a losing thread's instance is
        // discarded.
        T t = defaultMap.get(baseUrl);
        if (t == null) {
            t = CaptchaSubmitter.Companion.getInstance().create(baseUrl, getApiClass());
            T old = defaultMap.putIfAbsent(baseUrl, t);
            if (old == null) {
                return t;
            } else {
                return old;
            }
        }
        return t;
    }

    public void clear() {
        defaultMap.clear();
    }

    @NotNull
    public final T getBaseApiService() {
        // Resolves the user URL exactly as getLoginApiService does, so both getters return the
        // same cached instance.
        String baseUserUrl = LDApi.Companion.getInstance().getBaseUserUrl();
        // The URL is read on each call, so a changed LDApi setting takes effect without clearing
        // the cache, though services for old URLs remain cached.
        String finaUrl = baseUserUrl == null ? ApiUrls.getDefaultUserUrl() : baseUserUrl;
        return getApiService(finaUrl);
    }

    @NotNull
    public final T getLoginApiService() {
        String baseUserUrl = LDApi.Companion.getInstance().getBaseUserUrl();
        String finalUrl = baseUserUrl == null ? ApiUrls.getDefaultUserUrl() : baseUserUrl;
        return getApiService(finalUrl);
    }

    @NotNull
    public final T getPayApiService() {
        String basePayUrl = LDApi.Companion.getInstance().getBasePayUrl();
        String finalUrl = basePayUrl == null ? ApiUrls.getDefaultPayUrl() : basePayUrl;
        return getApiService(finalUrl);
    }

    @NotNull
    public static final ApiUrls Companion = new ApiUrls((byte) 0);
    public final static class ApiUrls {

        private ApiUrls() {
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        public ApiUrls(byte marker) {
            this();
        }

        @NotNull
        public static String getDefaultUserUrl() {
            // Test mode is checked on every call, so the default can switch between staging and
            // production at runtime.
            return LDApi.Companion.getInstance().isTestMode() ? "https://sg-user.staging.example" : "https://sg-user.prod.example";
        }

        @NotNull
        public static String getDefaultPayUrl() {
            return LDApi.Companion.getInstance().isTestMode() ? "https://sg-pay.staging.example" : "https://sg-pay.prod.example";
        }
    }
}
