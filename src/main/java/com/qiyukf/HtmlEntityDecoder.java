/*
 * Decodes one HTML character reference, either a numeric one or a named one. Names come from a
 * properties table loaded once when the class loads. Input that isn't a whole "&...;" reference,
 * or that names no known entity, is returned unchanged.
 */
package com.qiyukf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HtmlEntityDecoder {

    private static final Map<String, String> entities;

    static {
        entities = new HashMap<>();
        // Each non-empty line is split at its first "=", giving the name before it and the
        // replacement text after it. A read failure turns into IllegalStateException, so the class
        // can't be used.
        try (InputStream inputStream = HtmlEntityDecoder.class.getResourceAsStream("/org/commonmark/internal/util/entities.properties")) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() == 0) {
                        continue;
                    }
                    int equalsIndex = line.indexOf("=");
                    String name = line.substring(0, equalsIndex);
                    String value = line.substring(equalsIndex + 1);
                    entities.put(name, value);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed reading data for HTML named character references", e);
        }
        // Added after the file is read, so it replaces any NewLine entry the file might hold.
        entities.put("NewLine", "\n");

    }

    public static String decode(String text) {
        if (text.startsWith("&") && text.endsWith(";")) {
            // Strips the leading '&' and trailing ';', e.g. "&#x41;" gives "#x41".
            String name = text.substring(1, text.length() - 1);
            if (name.startsWith("#")) {
                String s = name.substring(1);
                int radix;
                // The hex form takes "x" or "X": "&#x41;" and "&#X41;" both parse as 65 in radix
                // 16, while "&#65;" parses in radix 10.
                if (s.startsWith("x") || s.startsWith("X")) {
                    s = s.substring(1);
                    radix = 16;
                } else {
                    radix = 10;
                }
                try {
                    int codePoint = Integer.parseInt(s, radix);
                    // Code point 0 gives U+FFFD instead of a NUL character.
                    if (codePoint != 0) {
                        return new String(Character.toChars(codePoint));
                    } else {
                        return "\uFFFD";
                    }
                } catch (IllegalArgumentException e) {
                    return "\uFFFD";
                }
            } else {
                // Names must match exactly, case included; an unknown name, for example "&foo;",
                // falls through and is returned as it was given.
                String decoded = entities.get(name);
                if (decoded != null) {
                    return decoded;
                }
            }
        }
        return text;
    }
}
