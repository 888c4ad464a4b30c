/*
 * Builds the canonical string a request is signed over: the HTTP method, then the selected headers
 * in sorted order, then the resource path, then the allowed query parameters in sorted order, each
 * section separated by newlines. Subclasses supply the provider's header names through
 * getHeaderConfig, which buildCanonicalString reads for the header prefix, the metadata prefix and
 * the provider date header.
 */
package net.brimeza;

import com.obs.services.internal.IHeaders;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class SignatureBuilder {

    public abstract IHeaders getHeaderConfig();

    /**
     * Not used by buildCanonicalString.
     */
    public abstract String getEndpoint();

    /**
     * Headers is an IdentityHashMap, so distinct String instances with equal text can sit side by
     * side; after lowercasing they merge under one TreeMap key, which is why prefixed headers
     * collect a list of values. Query names are lowercased before lookup in
     * allowedResourceParameterNames, so that list must hold lowercase names to match.
     */
    public final String buildCanonicalString(String method, String resourcePath, IdentityHashMap headers, List allowedResourceParameterNames)
            throws UnsupportedEncodingException {
        StringBuilder canonicalString = android.support.v4.media.d_2.c(method, "\n");

        // TreeMap sorts keys in String order, so the output does not depend on the input map's
        // iteration order; e.g. content-md5 sorts before content-type, which sorts before date.
        TreeMap interestingHeaders = new TreeMap();
        final String contentType = "Content-Type".toLowerCase();
        final String contentMd5 = "Content-MD5".toLowerCase();
        final String date = "Date".toLowerCase();
        final String headerPrefix = this.getHeaderConfig().headerPrefix();
        final String metaPrefix = this.getHeaderConfig().headerMetaPrefix();

        if (headers.size() > 0) {
            for (Map.Entry entry : ((Set<Map.Entry>) headers.entrySet())) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();

                if (key == null)
                    continue;
                key = key.toLowerCase(Locale.ROOT);
                // Standard headers hold one String, and a repeat replaces the earlier value;
                // headers that are neither standard nor prefixed are dropped.
                if (key.equals(contentType) || key.equals(contentMd5) || key.equals(date)) {
                    interestingHeaders.put(key, value);
                } else if (key.startsWith(headerPrefix)) {
                    List headersList;
                    if (interestingHeaders.containsKey(key)) {
                        headersList = (List) interestingHeaders.get(key);
                    } else {
                        headersList = new ArrayList();
                        interestingHeaders.put(key, headersList);
                    }
                    headersList.add(value);
                }
            }
        }

        // When the provider's own date header is present, Date is signed as empty
        if (interestingHeaders.containsKey(this.getHeaderConfig().dateHeader()))
            interestingHeaders.put(date, "");

        // Add all headers needed for signing to canonical request
        if (!interestingHeaders.containsKey(contentType))
            interestingHeaders.put(contentType, "");

        // With these defaults content-type and content-md5 always yield a line, empty if absent,
        // while date yields one only if it was sent or forced above.
        if (!interestingHeaders.containsKey(contentMd5))
            interestingHeaders.put(contentMd5, "");

        for (Map.Entry entry : (Set<Map.Entry>) interestingHeaders.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();

            // Values of repeated prefixed headers are combined by InstallHelper.join; a null value
            // becomes empty.
            if (value instanceof List) {
                value = InstallHelper.join((List) value, true);
            } else if (value == null) {
                value = "";
            }

            // Checked before the plain prefix so metadata headers get their value trimmed;
            // standard headers contribute only their value, without a name.
            if (key.startsWith(metaPrefix)) {
                canonicalString.append(key).append(':').append(value.toString().trim());
            } else if (key.startsWith(headerPrefix)) {
                canonicalString.append(key).append(':').append(value);
            } else {
                canonicalString.append(value);
            }

            canonicalString.append("\n");
        }

        int queryIndex = resourcePath.indexOf('?');
        if (queryIndex == -1)
            canonicalString.append(resourcePath);
        else
            canonicalString.append(resourcePath.substring(0, queryIndex));

        // Each pair is split at its first '=' only, so a=b=c yields name a with value b=c, and a
        // pair with no '=' keeps a null value and is written as the bare name. Names and values
        // are URL-decoded and written decoded; e.g. /b/o?uploadId=7&foo=1&acl with allowed [acl,
        // uploadid] gives /b/o?acl&uploadId=7, foo being neither allowed nor prefixed.
        if (queryIndex >= 0) {
            TreeMap interestingQsValues = new TreeMap();
            String queryURI = resourcePath.substring(queryIndex + 1);
            String[] params = queryURI.split("&");
            String[] kv = null;
            String name = null, value = null;
            for (String p : params) {
                kv = p.split("=", 2);
                name = URLDecoder.decode(kv[0], "UTF-8");
                value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : null;
                if (allowedResourceParameterNames.contains(name.toLowerCase(Locale.ROOT))
                        || name.toLowerCase(Locale.ROOT).startsWith(headerPrefix))
                    interestingQsValues.put(name, value);
            }

            if (interestingQsValues.size() > 0) {
                canonicalString.append("?");
            }

            // Counts entries written so far; an '&' goes before every entry but the first.
            int commaCount = 0;
            for (Map.Entry entry : (Set<Map.Entry>) interestingQsValues.entrySet()) {
                if (commaCount++ > 0) {
                    canonicalString.append("&");
                }

                canonicalString.append((String) entry.getKey());
                if (entry.getValue() != null) {
                    canonicalString.append("=").append((String) entry.getValue());
                }
            }
        }

        return canonicalString.toString();
    }
}
