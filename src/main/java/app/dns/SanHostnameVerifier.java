/*
 * Accepts a TLS connection only when the hostname string exactly matches an IP-address subject
 * alternative name in the peer's first certificate. verify walks that certificate's
 * alternative-name entries and returns true on the first type 7 entry equal to the hostname.
 * Entries of other types are never compared, so a connection made by domain name is rejected.
 */
package app.dns;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class SanHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        X509Certificate[] certificates = new X509Certificate[0];
        try {
            certificates = (X509Certificate[]) session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            e.printStackTrace();
        }
        X509Certificate certificate = certificates[0];
        Collection subjectAlternativeNames;
        try {
            subjectAlternativeNames = certificate.getSubjectAlternativeNames();
        } catch (CertificateParsingException e) {
            e.printStackTrace();
            subjectAlternativeNames = null;
        }
        // A certificate without alternative names, or one whose extension fails to parse, ends
        // with false.
        if (subjectAlternativeNames != null) {
            for (List list : (Collection<List>) subjectAlternativeNames) {
                // entry type 7 is an iPAddress alternative name
                if (list.size() >= 2 && list.get(0) instanceof Integer && ((Integer) list.get(0)).intValue() == 7
                        && ((String) list.get(1)).equals(hostname)) {
                    return true;
                }
            }
        }
        return false;
    }
}
