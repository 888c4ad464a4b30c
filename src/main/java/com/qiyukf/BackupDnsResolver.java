package com.qiyukf;

/**
 * Failover step that resolves through the backup HTTP DNS servers.
 */
public class BackupDnsResolver extends IpConfig {

    public static final LazyHolder<TaskHandle> INSTANCE = new LazyHolder<>(new Factory() {
        @Override
        public Object call() {
            return new BackupDnsResolver();
        }
    });

    @Override
    public DnsStrategy getStrategy() {
        return DnsStrategy.BACKUP;
    }
}
