package com.qiyukf;

import java.util.List;

/**
 * Told the addresses a background host lookup found: the whole list, then the first one (both
 * null when nothing was found).
 */
public interface DnsCallback {
    void onResolved(List<String> ips);

    void onResolved(String ip);
}
