/*
 * Supplies IP_DUAL_STACK as the DNS strategy; instances come from the factory held by a shared
 * LazyHolder.
 */
package com.qiyukf;

public class IpDualStackConfig extends IpConfig {

    public static final LazyHolder<TaskHandle> instanceHolder = new LazyHolder<>(
        new Factory() {
            @Override
            public Object call() {
                return new IpDualStackConfig();
            }
        });

    @Override
    public DnsStrategy getStrategy() {
        return DnsStrategy.IP_DUAL_STACK;
    }
}
