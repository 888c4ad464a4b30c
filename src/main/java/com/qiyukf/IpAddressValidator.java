package com.qiyukf;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.validator.routines.RegexValidator;

/**
 * IP地址验证实现类
 */
public class IpAddressValidator implements Serializable {

    private static final long serialVersionUID = -919201640201914789L;

    private static final IpAddressValidator instance = new IpAddressValidator();

    /**
     * 数字格式正则
     */
    private static final Pattern digitsPattern = Pattern.compile("\\d{1,3}");

    /**
     * region or zoneId, used by IPv6 link local address
     */
    private static final Pattern zoneIdPattern = Pattern.compile("[^\\s/%]+");

    /**
     * ipv4正则验证
     */
    private final RegexValidator ipv4Pattern =
        new RegexValidator("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    /**
     * get the instance of <code>IpAddressValidator</code>
     *
     * @return <code>IpAddressValidator</code> instance
     */
    public static IpAddressValidator getInstance() {
        return instance;
    }

    /**
     * Accepts optional square brackets, one slash prefix from 0 to 128, one zone id after a
     * percent sign, and at most one double colon.
     */
    public boolean isValidIpv6(String inet6Address) {
        // Every bracket is removed, wherever it appears, not only the outer pair.
        final String removeLeft = inet6Address.replace("[", "");
        final String removeBrace = removeLeft.replace("]", "");

        // split slash '/'
        final String[] parts = removeBrace.split("/", -1);
        if (parts.length > 2) {
            return false; // can only have one '/'
        }

        // do we have a prefix?
        if (parts.length == 2) {
            if (!digitsPattern.matcher(parts[1]).matches()) {
                return false; // not a valid prefix
            }
            // Safe to parse because the prefix is at most three digits, so the value is at most
            // 999.
            final int slashNum = Integer.parseInt(parts[1]);
            if ((slashNum < 0) || (slashNum > 128)) {
                return false; // not a valid prefix
            }
        }

        // do we have a zone id?
        // split '%'
        final String[] zoneParts = parts[0].split("%", -1);
        if (zoneParts.length > 2) {
            return false; // can only have one '%'
        }

        if (zoneParts.length == 2) {
            // assume white space won't exit
            if (!zoneIdPattern.matcher(zoneParts[1]).matches()) {
                return false; // not a valid zone part
            }
        }

        final String ipv6AddressPart = zoneParts[0];

        final boolean contains = ipv6AddressPart.contains("::");
        if (contains) {
            if (ipv6AddressPart.indexOf("::") != ipv6AddressPart.lastIndexOf("::")) {
                return false; // can have only one wildcard '::'
            }
        }
        if (ipv6AddressPart.startsWith(":") && !ipv6AddressPart.startsWith("::")) {
            return false; // not a valid prefix
        }
        if (ipv6AddressPart.endsWith(":") && !ipv6AddressPart.endsWith("::")) {
            return false; // not a valid suffix
        }

        // Plain split drops trailing empty strings; "1::" gives ["1"], so one empty entry is added
        // back to stand for the double colon.
        final String[] ipv6Parts = ipv6AddressPart.split(":");
        final List<String> ipParts;
        if (contains) {
            // contract [beginning]:[ending]
            ipParts = new ArrayList<>(Arrays.asList(ipv6Parts));
            if (ipv6AddressPart.endsWith("::")) {
                ipParts.add("");
            } else if (ipv6AddressPart.startsWith("::") && !ipParts.isEmpty()) {
                // A leading double colon yields two empty entries; one is removed so the double
                // colon counts as a single group.
                ipParts.remove(0);
            }
        } else {
            ipParts = Arrays.asList(ipv6Parts);
        }
        if (ipParts.size() > 8) {
            return false; // two many fields
        }
        int contractSize = 0;
        int marker = 0;
        int numSize = 0;
        for (final String hexStr : ipParts) {
            marker++;
            if (!TextUtils.isEmpty(hexStr)) {
                // Only the last group may be a dotted IPv4 address, and it counts as two 16-bit
                // groups.
                if ((marker == ipParts.size()) && hexStr.contains(".")) {
                    if (!isValidIpv4(hexStr)) {
                        return false; // not valid IPv4
                    }
                    numSize += 2;
                    contractSize = 0;
                    continue;
                } else {
                    if (hexStr.length() > 4) {
                        return false; // not valid prefix of hex field
                    }
                    try {
                        final int ipField = Integer.parseInt(hexStr, 16);
                        if ((ipField < 0x0) || (ipField > 0xFFFF)) {
                            return false; // not valid hex field
                        }
                    } catch (final NumberFormatException e) {
                        return false; // not valid number
                    }
                }
                contractSize = 0;
            } else {
                // Two empty groups in a row mean a second double colon or a stray colon.
                if (++contractSize > 1) {
                    return false;
                }
            }
            numSize++;
        }

        // Without a double colon exactly 8 groups are needed; with one, fewer are allowed, for
        // example "1::2" counts 3.
        if ((numSize > 8) || ((numSize < 8) && !contains)) {
            return false;
        }

        return true; // valid
    }

    public boolean isValidIpv4(String ip) {
        // The groups regex already limits each part to 1 to 3 digits, so the parse below cannot
        // overflow.
        final String[] groups = ipv4Pattern.match(ip);
        if (groups == null) {
            // must be 4 groups
            return false;
        }

        for (final String ipSegment : groups) {
            if (TextUtils.isEmpty(ipSegment)) {
                // can not be empty
                return false;
            }
            final int iIpSegment;
            try {
                iIpSegment = Integer.parseInt(ipSegment);
            } catch (final NumberFormatException e) {
                return false; // not valid number
            }
            if (iIpSegment > 255) {
                return false; // not valid
            }
            // Leading zeros are rejected; "01" fails while "0" passes.
            if ((ipSegment.length() > 1) && ipSegment.startsWith("0")) {
                return false; // can not start with 0
            }
        }
        return true; // valid
    }
}
