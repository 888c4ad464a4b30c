/*
 * DNS resolver variant that takes domain and server addresses from NetworkStateReporter with its
 * flag set to true, and passes request creation and execution to the base class's queryIp and
 * requestIps. It returns a fixed host name.
 */
package com.qiyukf;

public class HttpDnsService2 extends BaseHttpDnsResolver {

    @Override
    public String getHost() {
        return "httpdns.n.netease.com";
    }

    @Override
    public String getDomain(DnsQuery data) {
        String ip = NetworkStateReporter.getInstance().getDomain(true, data.getHost());
        // The resolved ip is also stored back on the query before it is returned.
        data.setIp(ip);
        return ip;
    }

    @Override
    public String getServerIp(boolean useHttpDns) {
        // Appends ":80" when useHttpDns is true and ":443" otherwise to the reported server
        // address.
        return NetworkStateReporter.getInstance().getServerAddress(true) + (useHttpDns ? ":80" : ":443");
    }

    @Override
    public DnsResponse createRequest(DnsQuery request) {
        return queryIp(request);
    }

    @Override
    public HttpResponse execute(ItemListParcel data) throws Exception {
        return requestIps(data);
    }

    @Override
    public void switchServer(boolean isHttpDns) {
        // Only a switch with isHttpDns set to true marks RemoteDnsClient as switched, and false
        // does nothing.
        if (isHttpDns) {
            RemoteDnsClient.getInstance().setServerSwitched(true);
        }
    }
}
