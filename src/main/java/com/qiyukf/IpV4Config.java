/*
 * An IP configuration whose DNS strategy is always IPv4. A shared instance is built by the factory
 * held in LAZY_INSTANCE.
 */
package com.qiyukf;

public class IpV4Config extends IpConfig {

    @Override
    public DnsStrategy getStrategy() {
        return DnsStrategy.IPV4;
    }

    public static final LazyHolder<TaskHandle> LAZY_INSTANCE = new LazyHolder<>(new Factory() {
        @Override
        public Object call() {
            return new IpV4Config();
        }
    });

}
