package com.qiyukf;

import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Which hosts the HTTP DNS request leaves out: black-listed ones, and ones that need no lookup.
 */
public final class HostRules {

    /** On the configured domain black list, or matching one of its black-list patterns. */
    public static boolean isBlocked(String host) {
        DnsOptions config = HttpDnsManager3.getInstance().getConfig();
        List<String> blackList = config.getDomainBlackList();
        if (blackList != null && blackList.contains(host)) {
            return true;
        }
        Set<LazyHolder<Pattern>> patterns = config.getBlackListPatterns();
        if (patterns != null && host != null) {
            for (LazyHolder<Pattern> holder : patterns) {
                Pattern pattern = holder.get();
                if (pattern != null && pattern.matcher(host).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Empty hosts and IP literals have nothing to resolve. */
    public static boolean isSkipped(String host) {
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        IpAddressValidator validator = IpAddressValidator.getInstance();
        return validator.isValidIpv4(host) || validator.isValidIpv6(host);
    }
}
