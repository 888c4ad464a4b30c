package com.qiyukf;

import android.net.Uri;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.dns.SanHostnameVerifier;

/**
 * Checks an HTTP DNS server's certificate for the request URL: a server named by host must hold
 * a certificate for that name, one addressed by IP must list that IP.
 */
public class SniHostnameVerifier implements HostnameVerifier {
    private final String url;

    public SniHostnameVerifier(String url) {
        this.url = url;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        String host = Uri.parse(url).getHost();
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host == null ? hostname : host, session)
                || new SanHostnameVerifier().verify(hostname, session);
    }
}
