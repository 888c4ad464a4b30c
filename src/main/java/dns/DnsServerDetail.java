/*
 * Mutable description of a DNS server with address, domain, domain id, port, expiry, rtt, protocol
 * and type; toString gives a labelled multi-line dump.
 */
package dns;

public final class DnsServerDetail {
    public String ip = "";
    public String domain;
    public Long domainId;
    public int port = -1;
    public int expireTime = 0;
    public float rtt = 0.0F;
    public String protocol = "0";
    public String type = "0";

    /**
     * Only ip, domainId, port, expireTime and rtt are printed, ending with a blank line; a null
     * domainId prints as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("*\n");
        sb.append("-- 服务器ip = ");
        sb.append(this.ip);
        sb.append("\n");
        sb.append("-- 域名ID索引 = ");
        sb.append(this.domainId);
        sb.append("\n");
        sb.append("-- 服务器端口 = ");
        sb.append(this.port);
        sb.append("\n");
        sb.append("-- 过期时间 = ");
        sb.append(this.expireTime);
        sb.append("\n");
        sb.append("-- rtt = ");
        sb.append(this.rtt);
        sb.append("\n");
        sb.append("\n");

        return sb.toString();
    }
}
