/*
 * Abstract resolver that asks an HTTP DNS service for IP addresses. requestIps joins a batch of
 * host names into one query URL, gets cache parameters from the handler registry first, hands them
 * to every registered handler after the fetch, and sorts the reply into error, rejected or
 * accepted. queryIp fetches a fixed HTTPS endpoint and retries itself on failure. Both paths send
 * headers from buildHeaders and vet replies with isBadResponse, while subclasses supply the
 * domain, host, server IP and server switching.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.httpdns.util.SignUtils;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import callbacks.LogFormatter;
import helper.ListHelper;

public abstract class BaseHttpDnsResolver implements HttpRequestFactory {

    public abstract String getDomain(DnsQuery lookup);

    public abstract String getHost();

    /**
     * The flag picks the server address for plain HTTP or HTTPS; requestIps passes the parcel's
     * checked flag here.
     */
    public abstract String getServerIp(boolean useHttp);

    /**
     * Called by requestIps with the same flag when a successful reply fails isBadResponse.
     */
    public abstract void switchServer(boolean useHttp);

    /**
     * Missing headers or an empty body count as bad. Otherwise the source, nonce and sign
     * headers must all be present and non-empty, and the source must equal "netease".
     */
    public boolean isBadResponse(HttpResponse resp) {
        Map<String, List<String>> headers = resp.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return true;
        }

        String data = resp.getBody();
        if (TextUtils.isEmpty(data)) {
            return true;
        }

        if (!headers.containsKey("httpdns-source")) {
            return true;
        }

        List<String> values = headers.get("httpdns-source");
        if (values == null || values.isEmpty()) {
            return true;
        }

        String source = (String) ListHelper.getItem(1, values);
        if (!TextUtils.equals(source, "netease")) {
            return true;
        }

        if (!headers.containsKey("httpdns-nonce")) {
            return true;
        }

        values = headers.get("httpdns-nonce");
        if (values == null || values.isEmpty()) {
            return true;
        }

        String nonce = (String) ListHelper.getItem(1, values);
        if (TextUtils.isEmpty(nonce)) {
            return true;
        }

        if (!headers.containsKey("httpdns-sign")) {
            return true;
        }

        values = headers.get("httpdns-sign");
        if (values == null || values.isEmpty()) {
            return true;
        }

        String sign = (String) ListHelper.getItem(1, values);
        if (TextUtils.isEmpty(sign)) {
            return true;
        }

        // The signature covers the body followed by the nonce and is checked against the embedded
        // key; a false result or any thrown exception marks the reply bad.
        try {
            boolean ret = SignUtils.verify("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIyYR92tGgfA18aQMOWtbkHNE/Y3w/wMsibUFYrz6Wzoh7O/vO1XOdFF40Im1Wm6emfrBksK4WCMLXUqJ21P4CcCAwEAAQ==",
                    data + nonce, sign);
            return !ret;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Hook run by requestIps when the fetch reports an error; it does nothing here, so subclasses
     * may override it.
     */
    public void onRequestError() {
    }

    /**
     * Returns null for a null parcel, an empty cache parameter list, no usable host list or server
     * IP, or any rejected reply; only a successful reply that passes isBadResponse is returned.
     */
    public HttpResponse requestIps(ItemListParcel parcel) throws Exception {
        if (parcel == null) {
            return null;
        }

        List<String> hostList = parcel.getItems();

        // The registry's answer gates the whole request: an empty list stops before any URL is
        // built.
        List<String> cacheParamsList = HandlerRegistry.getInstance().beforeRequest(hostList);
        if (CollectionUtils2.isEmpty(cacheParamsList)) {
            return null;
        }

        String url;
        String hostListParam = null;

        // join host list
        if (hostList != null && !hostList.isEmpty()) {
            StringBuilder tmpBuilder = new StringBuilder();
            for (int i = 0; i < hostList.size(); i++) {
                String host = hostList.get(i);
                if (TextUtils.isEmpty(host)) {
                    host = null;
                } else if (host.contains("http://")) {
                    host = host.replace("http://", "");
                }
                if (host != null && host.contains("https://")) {
                    host = host.replace("https://", "");
                }

                tmpBuilder.append(host).append(",");
            }

            String plainTextHostList = tmpBuilder.toString();
            if (!TextUtils.isEmpty(plainTextHostList)) {
                hostListParam = plainTextHostList.substring(0, plainTextHostList.length() - 1);
            }
        }

        if (!TextUtils.isEmpty(hostListParam)) {
            // The parcel's checked flag chooses http over https and also selects which server IP
            // is used.
            boolean useHttp = parcel.isChecked();
            String requestPrefix = useHttp ? "http://" : "https://";

            String serverIp = getServerIp(useHttp);
            if (TextUtils.isEmpty(serverIp)) {
                url = null;
            } else {
                url = requestPrefix + serverIp + "/httpdns/v2/d?domain=" + hostListParam;
            }
        } else {
            url = null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String host = getHost();
            Map<String, String> headers = buildHeaders();
            headers.put("X-OS-TYPE", "android");
            headers.put("X-SESSION-ID", RemoteDnsClient.getInstance().getSessionId());

            // The fetch runs before the handlers are told, so each handler gets the cache
            // parameters after the response exists, whatever its outcome.
            HttpResponse resp = HttpFetcher.fetch(host, url, headers, null);
            HandlerRegistry manager = HandlerRegistry.getInstance();
            if (!CollectionUtils2.isEmpty(cacheParamsList)) {
                for (Transformer2 handler : manager.getHandlers()) {
                    ((ListCallback) handler).accept(cacheParamsList);
                }
            }

            // Three outcomes: an error calls the hook, a successful but unverified reply switches
            // server for the same scheme, and any other unsuccessful reply records the current
            // time with the failover tracker; all three return null.
            if (resp.isError()) {
                onRequestError();

                return null;
            }

            if (resp.isSuccessful()) {
                if (isBadResponse(resp)) {
                    switchServer(parcel.isChecked());

                    return null;
                }

                return resp;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                HttpDnsFailover.getInstance().recordTimestamp(currentTimeMillis);

                return null;
            }
        }
    }

    public DnsResponse queryIp(DnsQuery lookup) {
        if (null == lookup) {
            return null;
        }

        // Once the count passes 2 no further fetch is made, which bounds the recursive retries
        // below.
        int tryCount = lookup.getRetryCount();
        if (tryCount > 2) {
            return null;
        }

        String domain = getDomain(lookup);
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        // Unlike requestIps, this always uses HTTPS on port 443 with the v2/s path and no host
        // list in the query.
        String url = "https://" + domain + ":443/httpdns/v2/s";

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String host = getHost();
        Map<String, String> headers = buildHeaders();
        HttpResponse resp = HttpFetcher.fetch(host, url, headers, lookup.getCallback());
        // A failure bumps the count and retries recursively. The retry's result is returned to
        // the caller.
        if (resp.isError() || !resp.isSuccessful() || isBadResponse(resp)) {
            lookup.increaseRetryCount();
            return queryIp(lookup);
        } else {
            // Each accepted reply gets a fresh random UUID along with the body, the lookup host
            // and its callback.
            return new DnsResponse(UUID.randomUUID().toString(), resp.getBody(), lookup.getHost(), lookup.getCallback());
        }
    }

    /**
     * Builds the headers shared by both request paths: gzip encoding, SDK version, Host, JSON
     * content type, the product key, and an MD5 sign with its timestamp.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = LogFormatter.createMap("Accept-Encoding",
                "gzip",
                "X-SDK-VERSION",
                "1.3.0.6");
        headers.put("Host", getHost());
        headers.put("Content-Type", "application/json");

        DnsOptions config = HttpDnsManager3.getInstance().getConfig();

        long timestamp = System.currentTimeMillis();
        String appKey = config.getProductKey();

        headers.put("netease-app", appKey);

        // The same timestamp goes into the sign string and the timestamp header, so key K at time
        // 1000 signs httpdns-K-1000 and sends timestamp 1000.
        String sign = "httpdns-" + appKey + "-" + timestamp;

        String md5 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] digest = md.digest(sign.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF makes the byte unsigned and a one-digit result is padded with
                // 0, so 0x0A gives 0a and -1 gives ff; the 16 digest bytes yield 32 hex
                // characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    builder.append(0);
                }
                builder.append(hex);
            }

            md5 = builder.toString();
        } catch (Exception e) {
        }

        // If MD5 hashing throws, the empty catch leaves md5 null and that null is what gets put as
        // the sign.
        headers.put("netease-sign", md5);
        headers.put("timestamp", String.valueOf(timestamp));

        return headers;
    }

}
