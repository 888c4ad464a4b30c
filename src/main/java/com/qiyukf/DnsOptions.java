/*
 * Holds HTTP DNS settings built from a Builder with fixed defaults. The private constructor copies
 * some of the builder's values, calls the remaining Builder accessors without storing their
 * results, and wraps the black-list regex strings in Pattern holders. The only entry point,
 * Builder.build, uses a fresh Builder, so every instance gets the same values: ttl -2, empty black
 * and hot domain lists, wait time 3000, 5 retries, an empty regex set, refreshing of expiring
 * cache on and a null product key. httpTimeOut is always 12000.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class DnsOptions {

    /**
     * Stays null unless compilePatterns finds at least one regex string, which is the case with
     * the default empty set, so callers of getBlackListPatterns must handle null.
     */
    private Set<LazyHolder<Pattern>> blackListPatterns;
    private Set<String> blackListRegexValueSet;
    private List<String> domainBlackList;
    private List<String> domainHotList;
    private boolean isRefreshExpiringCache;
    private long ttl;
    private int httpTimeOut;
    private int requestWaitTime;
    private int requestRetryCount;
    private String productKey;

    // Wraps every black list regex in a holder that compiles it on demand; invalid patterns yield null.
    private void compilePatterns() {
        Set<LazyHolder<Pattern>> patternHolderSet = new HashSet<>();
        HashSet<String> holder;
        // The regex strings are copied before iterating, so the set held by the options is not
        // walked directly. A null or empty set leaves blackListPatterns unassigned.
        if (blackListRegexValueSet != null && !(holder = new HashSet<>(blackListRegexValueSet)).isEmpty()) {
            for (String pattern : holder) {
                patternHolderSet.add(new LazyHolder<>(new Factory() {
                    @Override
                    public Object call() {
                        try {
                            return Pattern.compile(pattern);
                        } catch (Exception e) {
                            e.getMessage();
                            return null;
                        }
                    }
                }));
            }
            blackListPatterns = new HashSet<>(patternHolderSet);
        }
    }

    public List<String> getDomainBlackList() {
        // Returns a copy, so changes to the result do not reach the stored list, and null stays
        // null. getDomainHotList, by contrast, returns the stored list itself.
        return domainBlackList == null ? null : new ArrayList<String>(domainBlackList);
    }

    public Set<LazyHolder<Pattern>> getBlackListPatterns() {
        return this.blackListPatterns;
    }

    public List<String> getDomainHotList() {
        return this.domainHotList;
    }

    public int getHttpTimeOut() {
        return this.httpTimeOut;
    }

    public String getProductKey() {
        return this.productKey;
    }

    public long getTtl() {
        return this.ttl;
    }

    public boolean isRefreshExpiringCache() {
        return this.isRefreshExpiringCache;
    }

    @Override
    public String toString() {
        // Settings that are not stored on the instance are printed as their fixed values, false or
        // null, rather than read from the builder.
        return "DnsOptions{isUseLazyLoad=false, isRefreshHotDomainCache=false, isOpenScope=false, userDefinedTTL=" + this.ttl + ", domainBlackList=" + this.domainBlackList + ", domainHotList=" + this.domainHotList + ", httpTimeOut=" + this.httpTimeOut + ", sp=null, httpRequest=null, requestWaitTime=" + this.requestWaitTime + ", requestRetryCount=" + this.requestRetryCount + ", isOpenMutiRequest=false, openScore=false, customSort=null, isMergeLocalDNS=false, mergeLocalRegexValue='null', isOpenIpv6Request=false, isFilterBlackListWithRegular=false, blackListRegexValueSet=" + this.blackListRegexValueSet + ", blackListPatternSet=" + this.blackListPatterns + ", isRefreshExpiringCache=" + this.isRefreshExpiringCache + ", isUseHttp=false, productKey='" + this.productKey + "', customHttpDnsHost='null'}";
    }

    /**
     * Accessor calls whose results are not assigned leave the instance unchanged, so only the
     * assigned values shape it. compilePatterns must run after blackListRegexValueSet is set,
     * because it reads that field.
     */
    private DnsOptions(Builder builder) {
        Builder.isUseLazyLoad(builder);
        Builder.isRefreshHotDomainCache(builder);
        Builder.isOpenScope(builder);
        this.ttl = Builder.getTtl(builder);
        this.domainBlackList = Builder.getDomainBlackList(builder);
        this.domainHotList = Builder.getDomainHotList(builder);
        Builder.getHttpTimeOut(builder);
        // Builder.getHttpTimeOut also returns 12000, so the stored timeout equals the builder's
        // value.
        this.httpTimeOut = 12000;
        Builder.getHttpRequest(builder);
        Builder.getSp(builder);
        this.requestWaitTime = Builder.getRequestWaitTime(builder);
        this.requestRetryCount = Builder.getRequestRetryCount(builder);
        Builder.isOpenMutiRequest(builder);
        Builder.isOpenScore(builder);
        Builder.getCustomSort(builder);
        Builder.isMergeLocalDNS(builder);
        Builder.getMergeLocalRegexValue(builder);
        Builder.isOpenIpv6Request(builder);
        Builder.isFilterBlackListWithRegular(builder);
        this.blackListRegexValueSet = Builder.getBlackListRegexValueSet(builder);
        this.compilePatterns();
        this.isRefreshExpiringCache = Builder.isRefreshExpiringCache(builder);
        Builder.isUseHttp(builder);
        this.productKey = Builder.getProductKey(builder);
        Builder.getCustomHttpDnsHost(builder);
    }

    /**
     * Carries the configurable defaults. The static accessors let DnsOptions read the builder's
     * private fields, and most of them ignore the builder and return a fixed false, null or 12000.
     */
    public static class Builder {
        private String productKey;
        private long ttl = -2L;
        private List<String> domainBlackList = new ArrayList<>(8);
        private List<String> domainHotList = new ArrayList<>(8);
        private int requestWaitTime = 3000;
        private int requestRetryCount = 5;
        private Set<String> blackListRegexValueSet = new HashSet<>(8);
        private boolean refreshExpiringCache = true;

        /**
         * Creates a new Builder on each call, so built instances share no list or set objects.
         */
        public static DnsOptions build() {
            Builder builder = new Builder();
            return new DnsOptions(builder);
        }

        public static boolean isUseLazyLoad(Builder builder) {
            return false;
        }

        public static boolean isRefreshHotDomainCache(Builder builder) {
            return false;
        }

        public static boolean isOpenScope(Builder builder) {
            return false;
        }

        public static long getTtl(Builder builder) {
            return builder.ttl;
        }

        public static List getDomainBlackList(Builder builder) {
            return builder.domainBlackList;
        }

        public static List getDomainHotList(Builder builder) {
            return builder.domainHotList;
        }

        public static int getHttpTimeOut(Builder builder) {
            return 12000;
        }

        public static SdkTagInterface getHttpRequest(Builder builder) {
            return null;
        }

        public static Marker getSp(Builder builder) {
            return null;
        }

        public static int getRequestWaitTime(Builder builder) {
            return builder.requestWaitTime;
        }

        public static int getRequestRetryCount(Builder builder) {
            return builder.requestRetryCount;
        }

        public static boolean isOpenMutiRequest(Builder builder) {
            return false;
        }

        public static boolean isOpenScore(Builder builder) {
            return false;
        }

        public static Tag2 getCustomSort(Builder builder) {
            return null;
        }

        public static boolean isMergeLocalDNS(Builder builder) {
            return false;
        }

        public static String getMergeLocalRegexValue(Builder builder) {
            return null;
        }

        public static boolean isOpenIpv6Request(Builder builder) {
            return false;
        }

        public static boolean isFilterBlackListWithRegular(Builder builder) {
            return false;
        }

        public static Set getBlackListRegexValueSet(Builder builder) {
            return builder.blackListRegexValueSet;
        }

        public static boolean isRefreshExpiringCache(Builder builder) {
            return builder.refreshExpiringCache;
        }

        public static boolean isUseHttp(Builder builder) {
            return false;
        }

        public static String getProductKey(Builder builder) {
            return builder.productKey;
        }

        public static String getCustomHttpDnsHost(Builder builder) {
            return null;
        }
    }
}
