/*
 * Writes XML fragments to an Appendable. It escapes attribute keys, attribute values and text, and
 * remembers the last character written so that ensureNewline adds a line break only when needed.
 */
package com.qiyukf;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class XmlWriter {

    private static final Map<String, String> EMPTY_ATTRIBUTES = Collections.emptyMap();

    private final Appendable out;

    /**
     * '\0' means nothing has been written yet. Every write of a non-empty string updates it.
     */
    private char lastChar = '\0';

    public XmlWriter(Appendable out) {
        if (out == null) {
            throw new NullPointerException("out must not be null");
        }
        this.out = out;
    }

    /**
     * The element name is written without escaping. For example, ("item", {id: "1"}, true)
     * produces <item id="1" />, and with end false it produces <item id="1">.
     */
    public void writeElement(String elName, Map<String, String> attributes, boolean end) {
        write("<");
        write(elName);
        if (attributes != null && !attributes.isEmpty()) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                write(" ");
                write(XmlEscaper.escape(entry.getKey()));
                write("=\"");
                write(XmlEscaper.escape(entry.getValue()));
                write("\"");
            }
        }
        if (end) {
            write(" /");
        }
        write(">");
    }

    public void writeStartTag(String elName) {
        writeElement(elName, EMPTY_ATTRIBUTES, false);
    }

    public void writeEscapedText(String text) {
        String escaped = XmlEscaper.escape(text);
        write(escaped);
    }

    public void ensureNewline() {
        // Adds nothing before the first write or just after a newline, so repeated calls never
        // stack blank lines.
        if (lastChar != '\0' && lastChar != '\n') {
            write("\n");
        }
    }

    public void write(String str) {
        try {
            out.append(str);
        } catch (IOException e) {
            // IOException from the Appendable is rethrown unchecked, so callers declare no checked
            // exceptions.
            throw new RuntimeException(e);
        }
        int length = str.length();
        // An empty string leaves lastChar unchanged.
        if (length != 0) {
            lastChar = str.charAt(length - 1);
        }
    }
}
