/*
 * Immutable pairing of an address, its DnsServerIp model and a name, all set once in the
 * constructor.
 */
package dns;

public final class DnsServerEntry {
    public final DnsServerIp model;
    public final String ip;
    public final String name;

    public DnsServerEntry(String ip, DnsServerIp model, String name) {
        this.ip = ip;
        this.model = model;
        this.name = name;
    }
}
