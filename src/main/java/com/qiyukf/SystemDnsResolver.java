package com.qiyukf;

/**
 * Last failover step: HTTP DNS has failed and the system resolver is used.
 */
public class SystemDnsResolver extends IpConfig {

    public static final LazyHolder<TaskHandle> INSTANCE = new LazyHolder<>(new Factory() {
        @Override
        public Object call() {
            return new SystemDnsResolver();
        }
    });

    @Override
    public DnsStrategy getStrategy() {
        return DnsStrategy.FAILED;
    }
}
