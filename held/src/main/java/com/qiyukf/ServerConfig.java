/*
 * Parses a server-list JSON response into primary and backup address lists, and tags every address
 * with the response's prefer value.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConfig {

    private String prefer;

    private List<ServerAddress> servers;

    private List<ServerAddress> backupServers;

    public List<ServerAddress> getServers() {
        return servers;
    }

    public List<ServerAddress> getBackupServers() {
        return backupServers;
    }

    /**
     * Returns null for an empty string or when the servers array is absent, while malformed JSON
     * throws from the JSONObject constructor.
     */
    public static ServerConfig parse(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        final JSONObject json = new JSONObject(result);
        final JSONArray jsonServers = json.optJSONArray("servers");
        if (jsonServers == null) {
            return null;
        }
        final String prefer = json.optString("prefer");
        json.optLong("updated_at");

        final int size = jsonServers.length();
        final List<ServerAddress> servers = new ArrayList<>();
        final List<ServerAddress> backupServers = new ArrayList<>();
        final List<ServerAddress> all = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final JSONObject jsonServer = jsonServers.optJSONObject(i);
            // optString turns a missing host or port into an empty string rather than null, and
            // the port stays a string exactly as read.
            final String host = jsonServer.optString("host");
            final String port = jsonServer.optString("port");
            ServerAddress address = new ServerAddress(host, port, prefer);
            // The two HostRules checks are independent rather than if/else, so one address can
            // join both lists, or neither if it matches no rule.
            if (HostRules.isBackupHost(host)) {
                backupServers.add(address);
            }
            if (HostRules.isPrimaryHost(host)) {
                servers.add(address);
            }
            all.add(address);
        }

        final ServerConfig config = new ServerConfig();
        config.servers = servers;
        config.backupServers = backupServers;
        config.prefer = prefer;
        return config;
    }

}
