package com.qiyukf;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches a whole value against one case-sensitive regular expression and hands back its groups.
 */
public class RegexGroupMatcher implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Pattern pattern;

    public RegexGroupMatcher(String regex) {
        if (regex == null || regex.length() == 0) {
            throw new IllegalArgumentException("Regular expression is missing");
        }
        pattern = Pattern.compile(regex);
    }

    /**
     * The groups of a full match, in order (a group that took no part is null), or null when the
     * value is null or does not match.
     */
    public String[] match(String value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        int count = matcher.groupCount();
        String[] groups = new String[count];
        for (int i = 0; i < count; i++) {
            groups[i] = matcher.group(i + 1);
        }
        return groups;
    }
}
