/*
 * Supplies fixed round-trip settings (minimum 30, maximum 3000, count 5 and TTL 1800000), and
 * toString reports the same numbers.
 */
package com.qiyukf;

public class NtpConfig {
    // the given values are ignored; the defaults below always apply
    public NtpConfig(long rttMin, long rttMax, long rttCount, long rttTTL) {
    }

    public long getRttMin() {
        return 30L;
    }

    public long getRttMax() {
        return 3000L;
    }

    public long getRttCount() {
        return 5L;
    }

    public long getRttTtl() {
        return 1800000L;
    }

    @Override
    public String toString() {
        return "NtpConfig{rttMin=30, rttMax=3000, rttCount=5, rttTTL=1800000}";
    }
}
