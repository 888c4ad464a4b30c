/*
 * Mutable record of one DNS server address with its smoothed round-trip time, TTL, liveness flag,
 * failure and success streaks and last failure time; describe renders every field on one line.
 */
package dns;

public final class DnsServerIp {
    /**
     * ip, srtt and lastFailedTime are volatile, so a write on one thread is seen by later reads on
     * other threads; the counters, flags and other fields have no such guarantee.
     */
    public volatile String ip;
    public String type;
    public volatile float srtt;
    public String source = "";
    public int ttl;
    public long tempTime;
    public boolean alive = true;
    public volatile long lastFailedTime;
    public int consecutiveFailureCount = 0;
    public int consecutiveSuccessCount = 0;

    public final String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("DNSServerIPModel{");
        sb.append("ip='");
        sb.append(this.ip);
        sb.append('\'');
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", srtt=");
        sb.append(this.srtt);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", TTL=");
        sb.append(this.ttl);
        sb.append(", tempTime=");
        sb.append(this.tempTime);
        sb.append(", isAlive=");
        sb.append(this.alive);
        sb.append(", consecutiveFailureCount=");
        sb.append(this.consecutiveFailureCount);
        sb.append(", consecutiveSuccessCount=");
        sb.append(this.consecutiveSuccessCount);
        sb.append(", lastFailedTime=");
        sb.append(this.lastFailedTime);
        sb.append('}');
        return sb.toString();
    }
}
