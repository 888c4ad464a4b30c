/*
 * Fixed lists of four IPv4 and four IPv6 address literals, exposed as implicitly public static
 * final interface fields.
 */
package com.qiyukf;

public interface ServerAddressConstants {

    String[] ipv4Addresses = {
            "203.0.113.1",
            "203.0.113.2",
            "203.0.113.3",
            "203.0.113.4"
    };

    String[] ipv6Addresses = {
            "2001:db8::3",
            "2001:db8::4",
            "2001:db8::1",
            "2001:db8::2"
    };
}
