/*
 * SSL socket factory tied to one HttpsURLConnection. Only the layered createSocket(Socket, host,
 * port, autoClose) form makes a socket. It takes the SNI name from the connection's Host request
 * property, falling back to the given host. It opens a new SSLSocket to the plain socket's
 * address, sets SNI, and checks the name against the session with the platform's default verifier.
 * The other overloads return null, and both cipher suite lists are empty.
 */
package com.qiyukf;

import android.net.SSLCertificateSocketFactory;

import com.qiyukf.module.log.base.AbsUnicornLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SniSocketFactory extends SSLSocketFactory {
    /**
     * Read for its Host request property each time a layered socket is created.
     */
    private HttpsURLConnection connection;

    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public SniSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public Socket createSocket()
            throws IOException {
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port)
            throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port,
                               InetAddress localHost, int localPort)
            throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port)
            throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        String hostFromConnection = connection.getRequestProperty("Host");
        // A Host property set on the connection wins. A request sent to a raw IP with a Host
        // header naming the site uses that name for both SNI and verification.
        String hostName = null == hostFromConnection ? host : hostFromConnection;

        AbsUnicornLog.i("HttpDnsTLSSniSocketFact", "customized createSocket. host= " + hostName);

        // The address is taken before the plain socket may be closed. Only the address is reused,
        // never the socket itself.
        InetAddress inetAddress = s.getInetAddress();
        if (autoClose) {
            s.close();
        }

        // A handshake timeout of 0 means the platform applies no handshake timeout.
        SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);

        SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(inetAddress, port);
        // Every protocol the socket supports is enabled, not just its default set.
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());

        AbsUnicornLog.i("HttpDnsTLSSniSocketFact", "Setting SNI hostname");
        sslSocketFactory.setHostname(ssl, hostName);

        // getSession runs the handshake if it has not happened yet, so verification below checks
        // the negotiated session.
        SSLSession session = ssl.getSession();

        //check Hostname
        if (!hostnameVerifier.verify(hostName, session)) {
            // The socket is closed before throwing, so a failed name check does not leave it open.
            ssl.close();
            throw new SSLPeerUnverifiedException(androidx.constraintlayout.motion.widget.d_2.b("Cannot verify hostname: ",
                    hostName));
        }
        AbsUnicornLog.i("HttpDnsTLSSniSocketFact", "Established= " + session.getProtocol());

        return ssl;
    }
}
