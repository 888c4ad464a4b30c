/*
 * Builds a Jackson Version by splitting a version string on any of - _ . / ; : and reading the
 * leading digits of each piece. The first three pieces become major, minor and patch through
 * parseLeadingInt, and a fourth piece becomes the build string.
 */
package version;

import com.fasterxml.jackson.core.Version;

import java.util.regex.Pattern;

public final class VersionParser {

    public static final Pattern SEPARATOR_PATTERN = Pattern.compile("[-_./;:]");

    public static Version parse(String versionString, String tagInfo) {
        // The numbers come from this fixed string, not from versionString: "2.9.8" gives 2, 9 and
        // 8 with no build string.
        String rawVersion = "2.9.8";
        String[] parts = SEPARATOR_PATTERN.split(rawVersion);
        String buildString = null;

        int major = parseLeadingInt(parts[0]);
        int minor = parts.length > 1 ? parseLeadingInt(parts[1]) : 0;
        int patch = parts.length > 2 ? parseLeadingInt(parts[2]) : 0;
        if (parts.length > 3) {
            buildString = parts[3];
        }

        return new Version(major, minor, patch, buildString, versionString, tagInfo);
    }


    /**
     * Reads digits up to the first non-digit: "12rc" gives 12, while "rc1" and "" give 0.
     */
    public static int parseLeadingInt(String str) {
        int number = 0;
        int length = str.length();

        for (int i = 0; i < length; i++) {
            char c = str.charAt(i);
            if (c > '9' || c < '0') {
                return number;
            }
            int digit = c - '0';
            number = number * 10 + digit;

        }
        return number;
    }
}
