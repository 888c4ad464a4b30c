package app.dns;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.log.HttpDnsLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Plain GET client for the pdns config and server-list requests (the callers name it
 * PriceFormatter); the servers are addressed by IP, so https checks the certificate's IP names.
 */
public final class PriceFormatter {
    private static final PriceFormatter INSTANCE = new PriceFormatter();

    public static PriceFormatter getInstance() {
        return INSTANCE;
    }

    /** The body of a 200 answer to a GET of url, else null; interfaceName (the provider type) only tags the log. */
    public static String sendRequest(String url, String interfaceName) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(DNSResolver.getTimeout() * 1000);
            connection.setReadTimeout(DNSResolver.getTimeout() * 1000);
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new SanHostnameVerifier());
            }
            int code = connection.getResponseCode();
            HttpDnsLog.d(interfaceName + " GET " + url + " -> " + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }
}
