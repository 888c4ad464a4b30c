package com.qiyukf;

/**
 * HTTP DNS resolver bound to a fixed host. Single and batch lookups go to the base-class query
 * methods.
 */
public class HttpDnsResolver extends BaseHttpDnsResolver {

    @Override
    public String getHost() {
        return "httpdns.n.netease.com";
    }

    @Override
    public DnsBatchResponse resolveBatch(DnsBatchRequest request) throws Exception {
        return queryIpBatch(request);
    }

    @Override
    public String getDomain(DnsRequest session) {
        String host = session.getHost();
        NetworkStateReporter provider = NetworkStateReporter.getInstance();
        String extras = provider.getDomain(true, host);
        // The domain from NetworkStateReporter is stored on the request as well as returned.
        session.setDomain(extras);
        return extras;
    }

    @Override
    public DnsResponse resolve(DnsRequest source) {
        return queryIp(source);
    }

    @Override
    public void switchServer(boolean next) {
        // Only a switch to the next server is recorded. Passing false changes nothing.
        if (next) {
            RemoteDnsClient.getInstance().setServerSwitched(true);
        }
    }

    @Override
    public String getServerIp(boolean alternate) {
        // alternate picks port 80, otherwise 443, applied to the reporter's server address.
        return androidx.activity.result.b_2.c(NetworkStateReporter.getInstance().getServerAddress(true),
            alternate ? ":80" : ":443");
    }
}
