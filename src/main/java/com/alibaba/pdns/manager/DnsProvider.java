/*
 * Contract for a DNS provider: readiness checks over its credentials and servers, and builders for
 * request parameters, paths and its type tag.
 */
package com.alibaba.pdns.manager;

import java.util.Map;

public interface DnsProvider {

    boolean isReady();

    boolean isConfigured();

    boolean hasConfiguredServers();

    boolean hasAliveServer();

    Map<String, Object> buildParams(int fetchType);

    String buildPath(String id, String recordType);

    String getProviderType();

}
