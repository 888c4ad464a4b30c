package fetch;

import android.text.TextUtils;

import com.alibaba.pdns.log.HttpDnsLog;
import com.alibaba.pdns.manager.BaseDnsManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dns.PriceFormatter;
import dns.DnsServerIp;

/**
 * Fetches the provider's server list (the SRV answer for auto.sdk.alidns.com) and puts the
 * targets into the provider's IPv4, IPv6 and host server lists; a list with no new entries keeps
 * its old ones.
 */
public final class HttpDnsServerListFetcher {
    public static void fetchServerList(String url, BaseDnsManager provider) {
        try {
            String response = PriceFormatter.sendRequest(url, provider.getProviderType());
            if (TextUtils.isEmpty(response)) {
                return;
            }
            JSONArray answers = new JSONObject(response).optJSONArray("Answer");
            if (answers == null) {
                return;
            }
            CopyOnWriteArrayList<DnsServerIp> ipv4 = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<DnsServerIp> ipv6 = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<DnsServerIp> hosts = new CopyOnWriteArrayList<>();
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                if (answer == null) {
                    continue;
                }
                // SRV data is "priority weight port target"; the target is the server.
                String[] parts = answer.optString("data").trim().split("\\s+");
                String target = parts[parts.length - 1];
                if (target.endsWith(".")) {
                    target = target.substring(0, target.length() - 1);
                }
                if (TextUtils.isEmpty(target)) {
                    continue;
                }
                DnsServerIp serverIp = new DnsServerIp();
                serverIp.source = provider.getProviderType();
                serverIp.ttl = answer.optInt("TTL", 60);
                serverIp.tempTime = System.nanoTime();
                serverIp.srtt = 0;
                if (target.contains(":")) {
                    serverIp.ip = target.startsWith("[") ? target : "[" + target + "]";
                    serverIp.type = BaseDnsManager.TEMP_IPV6_KEY;
                    ipv6.add(serverIp);
                } else if (target.matches("[0-9.]+")) {
                    serverIp.ip = target;
                    serverIp.type = BaseDnsManager.TEMP_IPV4_KEY;
                    ipv4.add(serverIp);
                } else {
                    serverIp.ip = target;
                    serverIp.type = BaseDnsManager.TEMP_HOST_KEY;
                    hosts.add(serverIp);
                }
            }
            if (!ipv4.isEmpty()) {
                provider.ipv4Servers = ipv4;
            }
            if (!ipv6.isEmpty()) {
                provider.ipv6Servers = ipv6;
            }
            if (!hosts.isEmpty()) {
                provider.hostServers = hosts;
            }
            HttpDnsLog.d("server list " + provider.getProviderType() + ": " + ipv4.size() + "/" + ipv6.size() + "/" + hosts.size());
        } catch (Exception e) {
            HttpDnsLog.d("server list fetch failed: " + e);
        }
    }
}
