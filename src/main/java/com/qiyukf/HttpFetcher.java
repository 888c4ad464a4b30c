/*
 * Performs a GET request and wraps the outcome in an HttpResponse. Headers are copied onto the
 * connection and the timeout comes from the HttpDNS config. A 200 body is read, and unzipped when
 * the server reports gzip. Any unsuccessful result is also reported to the callback before being
 * returned.
 */
package com.qiyukf;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher {
    @NonNull
    public static HttpResponse fetch(String method, String urlString, Map<String, String> headers, HttpCallback callback) {
        // the method argument is not used; the request is always sent as GET
        HttpResponse result = new HttpResponse(-1, "");
        // The result starts as code -1 with an empty message, which an empty URL or any status
        // other than 200 leaves in place.
        if (!TextUtils.isEmpty(urlString)) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(urlString);
                url.toString();
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.setRequestMethod("GET");
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    urlConnection.setRequestProperty(key, value);
                }
                DnsOptions config = HttpDnsManager3.getInstance().getConfig();
                // The same value serves for connecting and reading; with no config each waits
                // 12000 ms.
                int httpTimeOut = config == null ? 12000 : config.getHttpTimeOut();
                urlConnection.setConnectTimeout(httpTimeOut);
                urlConnection.setReadTimeout(httpTimeOut);
                urlConnection.setUseCaches(false);

                // Only a connection that is an HttpsURLConnection is cast and given the hostname
                // verifier.
                if (urlConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) urlConnection).setHostnameVerifier(new SniHostnameVerifier(urlString));
                }

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    String contentEncoding = urlConnection.getContentEncoding();
                    // Only the exact encoding string gzip triggers decompression; any other or
                    // absent encoding reads the stream as is.
                    if (TextUtils.equals("gzip", contentEncoding)) {
                        inputStream = new GZIPInputStream(urlConnection.getInputStream());
                    } else {
                        inputStream = urlConnection.getInputStream();
                    }
                    // InputStreamReader without a charset decodes with the platform default.
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    StringBuilder data = new StringBuilder();
                    // readLine strips line terminators, so a body of "a", a newline and "b" is
                    // stored as "ab".
                    while ((line = in.readLine()) != null) {
                        data.append(line);
                    }

                    String body = data.toString();
                    result = new HttpResponse(urlString, body, responseCode);
                    result.setHeaders(urlConnection.getHeaderFields());
                }
            } catch (UnknownHostException e) {
                e.toString();
                // An unresolved host gets code -2 and any other exception gets -1; both carry the
                // exception text as the message.
                result = new HttpResponse(-2, e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                e.toString();
                result = new HttpResponse(-1, e.toString());
            } finally {
                // Cleanup failures are swallowed so they cannot replace the result built above.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Whether the callback fires depends on HttpResponse.isSuccessful. A null callback skips
        // this step, and the response is returned either way.
        if (!result.isSuccessful() && callback != null) {
            callback.onFailure(urlString, result.getCode(), result.getMessage());
        }

        return result;
    }
}
