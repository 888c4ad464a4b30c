/*
 * IP configuration whose strategy is always DnsStrategy.DOMAIN; a shared instance is produced
 * through the LazyHolder factory.
 */
package com.qiyukf;

public class DomainProvider extends IpConfig {

    public static final LazyHolder<TaskHandle> instance = new LazyHolder<>(new Factory() {
        @Override
        public Object call() {
            return new DomainProvider();
        }
    });

    @Override
    public DnsStrategy getStrategy() {
        return DnsStrategy.DOMAIN;
    }
}
