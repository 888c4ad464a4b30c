// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// escapes text for an XML document.
package com.qiyukf;

public final class XmlEscaper {
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
