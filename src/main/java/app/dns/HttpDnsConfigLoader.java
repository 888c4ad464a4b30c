/*
 * Fetches an encrypted DNS configuration from a server, decrypts it and writes its host lists and
 * timing values into the shared DNSServerManager singleton. fetchConfig sends the request through
 * PriceFormatter, checks the response envelope, decrypts the d field with the provider's secret
 * key and then calls applyConfig with the plaintext. applyConfig compares the payload version with
 * the manager's last loaded version, so only a newer payload replaces the host lists, while an
 * equal version only refreshes the ttl timing. Every outcome of fetchConfig, including thrown
 * errors, comes back as a LookupResult rather than as an exception.
 */
package app.dns;

import android.text.TextUtils;

import com.alibaba.pdns.log.HttpDnsLog;
import com.alibaba.pdns.log.Logger;
import com.alibaba.pdns.CipherUtil;
import com.alibaba.pdns.DomainSet;
import com.alibaba.pdns.manager.BaseDnsManager;
import com.alibaba.pdns.manager.DNSServerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpDnsConfigLoader {
    /**
     * Removes one trailing dot so that fully qualified names compare equal to the plain form:
     * example.com. becomes example.com, while null, an empty string or a name without a trailing
     * dot is returned unchanged.
     */
    public static String stripTrailingDot(String host) {
        return host != null && !host.isEmpty() && host.endsWith(".") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * Synchronized on the class so two payloads cannot interleave their writes to the shared
     * manager. Content without a v key is ignored entirely.
     */
    public static synchronized void applyConfig(String content, BaseDnsManager dnsManager) {
        try {
            if (TextUtils.isEmpty(content) || TextUtils.equals("", content)) {
                return;
            }
            DNSServerManager manager = DNSServerManager.getInstance();
            JSONObject object = new JSONObject(content);
            if (!object.has("v")) {
                return;
            }
            long lastLoad = manager.lastLoadTime;
            long version = object.optLong("v");
            // Version gate: with a stored lastLoadTime of 5, a payload with v 4 is dropped, v 5
            // only updates the refresh interval, and v 6 runs the full update below.
            if (version < lastLoad) {
                HttpDnsLog.d("getConfList 放弃配置，" + dnsManager.getProviderType() + "接口版本"
                        + version + "<本地版本" + lastLoad);
                return;
            }
            if (version == lastLoad) {
                HttpDnsLog.d("getConfList 放弃配置，" + dnsManager.getProviderType() + "接口版本"
                        + version + "==本地版本" + lastLoad);
                if (object.has("ttl")) {
                    manager.refreshIntervalSeconds = object.optInt("ttl");
                    // Resetting the timestamp together with the ttl restarts the refresh interval
                    // from now, even though the rest of the payload is discarded.
                    manager.lastUpdateNanos = System.nanoTime();
                }
                return;
            }
            HttpDnsLog.d("getConfList 更新配置，" + dnsManager.getProviderType() + "接口版本" + version
                    + ">本地版本" + lastLoad);
            if (object.has("acl")) {
                JSONObject aclObject = object.optJSONObject("acl");
                if (aclObject != null) {
                    boolean hasBz = aclObject.has("bz");
                    int index = 0;
                    if (hasBz) {
                        JSONArray jsonArray = aclObject.getJSONArray("bz");
                        // A present bz key always replaces the whole secondary set, so an empty
                        // array clears it; a missing bz key leaves the previous set in place.
                        DomainSet domainSet = new DomainSet();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int idx = 0; idx < jsonArray.length(); idx++) {
                                domainSet.add(stripTrailingDot(jsonArray.getString(idx)));
                            }
                        }
                        manager.secondaryHostSet = domainSet;
                    }
                    if (aclObject.has("bd")) {
                        JSONArray jsonArray = aclObject.getJSONArray("bd");
                        if (jsonArray != null) {
                            // Cleared before refilling, so the map holds only hosts from this
                            // payload; each host is stored with its position in the array as the
                            // value.
                            manager.blockedHostsSecondary.clear();
                            if (jsonArray.length() > 0) {
                                for (int idx = 0; idx < jsonArray.length(); idx++) {
                                    String host = stripTrailingDot(jsonArray.getString(idx));
                                    manager.blockedHostsSecondary.put(host, idx);
                                }
                            }
                        }
                    }
                    if (aclObject.has("wz")) {
                        JSONArray jsonArray = aclObject.getJSONArray("wz");
                        DomainSet domainSet = new DomainSet();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int idx = 0; idx < jsonArray.length(); idx++) {
                                domainSet.add(stripTrailingDot(jsonArray.getString(idx)));
                            }
                        }
                        manager.primaryHostSet = domainSet;
                    }
                    if (aclObject.has("wd")) {
                        JSONArray jsonArray = aclObject.getJSONArray("wd");
                        if (jsonArray != null) {
                            // Same replace-when-present rule as bd, applied to the primary blocked
                            // map; index counts from zero, its value at declaration.
                            manager.blockedHosts.clear();
                            if (jsonArray.length() > 0) {
                                for (; index < jsonArray.length(); index++) {
                                    String host = stripTrailingDot(jsonArray.getString(index));
                                    manager.blockedHosts.put(host, index);
                                }
                            }
                        }
                    }
                }
            }
            // The stored version advances only after the acl lists are applied; if getJSONArray or
            // getString throws part way, the lists already written stay updated but lastLoadTime
            // keeps the old version, so a payload with the same version is not rejected next time.
            if (object.has("v")) {
                manager.lastLoadTime = object.optLong("v");
            }
            if (object.has("ttl")) {
                manager.refreshIntervalSeconds = object.optInt("ttl");
                manager.lastUpdateNanos = System.nanoTime();
            }
            if (object.has("uhf")) {
                manager.setFallbackThreshold(object.optInt("uhf"));
            }
        } catch (JSONException e) {
            // Parse failures are swallowed here, so applyConfig gives its caller no signal, and
            // fetchConfig still reports success in that case.
            if (Logger.IS_DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the full fetch: an empty URL, an empty response, a missing d field, any v other than
     * 10000 or an empty decryption result each produce a failed result carrying a describing
     * exception.
     */
    public static LookupResult fetchConfig(String text, BaseDnsManager dnsManager) {
        if (!TextUtils.isEmpty(text) && !TextUtils.equals(text, "")) {
            try {
                PriceFormatter formatter = PriceFormatter.getInstance();
                String interfaceName = dnsManager.getProviderType();
                formatter.getClass();
                String response = PriceFormatter.sendRequest(text, interfaceName);
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("", response)) {
                    JSONObject object = new JSONObject(response);
                    if (object.has("d")) {
                        int version = object.optInt("v");
                        if (version == 10000) {
                            String data = object.optString("d");
                            // The key comes from the passed manager, so the same response body
                            // decrypts differently depending on which provider requested it.
                            String decrypted = CipherUtil.decrypt(dnsManager.getSecretKey(), data);
                            if (TextUtils.isEmpty(decrypted)) {
                                return new LookupResult(false, new Exception("Decryption failed"));
                            }
                            HttpDnsLog.d("getHttpResponse:" + decrypted);
                            applyConfig(decrypted, dnsManager);
                            return new LookupResult(true, null);
                        }
                        return new LookupResult(false, new Exception("Unsupported protocol version: " + version));
                    }
                    return new LookupResult(false, new Exception("Response missing 'd' field"));
                }
                return new LookupResult(false, new Exception("Empty response from server"));
            } catch (Exception | Error e) {
                Throwable error = e;
                if (Logger.IS_DEBUG) {
                    error.printStackTrace();
                }
                // Errors such as OutOfMemoryError are caught too and wrapped in a plain Exception,
                // so a failed result never carries a null error.
                return new LookupResult(false, error instanceof Exception ? (Exception) error : new Exception(error));
            }
        }
        return new LookupResult(false, new IllegalArgumentException("URL is empty"));
    }

    /**
     * Outcome of fetchConfig: success is true only after applyConfig ran, and in that case error
     * is null.
     */
    public static final class LookupResult {
        public final boolean success;
        public final Exception error;

        public LookupResult(boolean success, Exception error) {
            this.success = success;
            this.error = error;
        }
    }
}
