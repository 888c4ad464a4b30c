/*
 * Mutable result of one DNS query: validity, error text, cached entry, resolved addresses as
 * IpAddressInfo records, domain, CNAME, version, query type and score.
 */
package dns;

public final class DnsQueryResult {

    public boolean valid;

    public String errorMessage;

    public DeviceStatusUtils cacheItem;

    public IpAddressInfo[] ipInfos;

    public String domain;

    public String cname = "";

    public String version;

    public String queryType;

    public float score;

    public static final class IpAddressInfo {

        public String ip = "";

        public int ttl = 0;

        public String type = "";

        @Override
        public final String toString() {
            // Renders one record as an "IP class" header followed by one line each for ip, ttl and
            // type.
            StringBuilder sb = new StringBuilder();
            sb.append("IP class \n");
            sb.append("ip:");
            sb.append(this.ip);
            sb.append("\n");
            sb.append("ttl:");
            sb.append(this.ttl);
            sb.append("\n");
            sb.append("type:");
            sb.append(this.type);
            sb.append("\n");
            return sb.toString();
        }
    }

    /**
     * Starts as an invalid result with empty strings, version "1" and score 0; cacheItem, ipInfos
     * and domain are null, so ipInfos is null rather than an empty array.
     */
    public DnsQueryResult() {
        this.valid = false;
        this.errorMessage = "";
        this.cacheItem = null;
        this.ipInfos = null;
        this.cname = "";
        this.version = "1";
        this.queryType = "";
        this.score = 0.0f;
    }
}
