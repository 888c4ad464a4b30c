/*
 * Mutable holder pairing a cached address and port with srtt, entry and timestamp.
 */
package dns;

public final class DnsCacheItem {

    public String ip;

    public int port;

    public float srtt;

    public DeviceStatusUtils entry;

    public long timestamp;
}
