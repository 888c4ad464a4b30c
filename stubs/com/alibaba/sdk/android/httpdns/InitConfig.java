// Stand-in for the Aliyun HTTPDNS SDK, written for this project from its callers. Names are resolved through the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/** Settings given to {@link HttpDns#init}. Kept for reference; the system resolver ignores them. */
public class InitConfig {
    final Context context;
    final Region region;
    final String secretKey;
    final boolean enableHttps;
    final int timeoutMillis;
    final boolean enableCacheIp;
    final long cacheIpMillis;
    final boolean enableExpiredIp;

    private InitConfig(Builder b) {
        context = b.context;
        region = b.region;
        secretKey = b.secretKey;
        enableHttps = b.enableHttps;
        timeoutMillis = b.timeoutMillis;
        enableCacheIp = b.enableCacheIp;
        cacheIpMillis = b.cacheIpMillis;
        enableExpiredIp = b.enableExpiredIp;
    }

    public static final class Builder {
        private Context context;
        private Region region;
        private String secretKey;
        private boolean enableHttps;
        private int timeoutMillis;
        private boolean enableCacheIp;
        private long cacheIpMillis;
        private boolean enableExpiredIp;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRegion(Region region) {
            this.region = region;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp, long cacheMillis) {
            this.enableCacheIp = enableCacheIp;
            this.cacheIpMillis = cacheMillis;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
