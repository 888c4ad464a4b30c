/*
 * Handles a backslash in inline text. A following newline becomes a hard line break, and a
 * following ASCII punctuation character becomes that literal character. Any other character keeps
 * the backslash as plain text and leaves the next character for later parsing. Each result carries
 * the scanner position after what was consumed.
 */
package com.qiyukf;

import java.util.regex.Pattern;

public class PunctuationTokenizer implements ResponseFactory2 {
    private static final Pattern PUNCTUATION_PATTERN = Pattern.compile("^[!\"#$%&'()*+,./:;<=>?@\\[\\\\\\]^_`{|}~-]");

    @Override
    public EventParams create(InlineParserState inlineParser) {
        scanner scanner = ((InlineParserImpl) inlineParser).getScanner();
        // Steps past the current character so that peek sees the one after it.
        scanner.next();
        char firstChar = scanner.peek();
        if (firstChar == '\n') {
            scanner.next();
            return new EventParams(new HardLineBreak(), scanner.position());
        } else if (!PUNCTUATION_PATTERN.matcher(String.valueOf(firstChar)).matches()) {
            // For example, "\a" gives the text "\" and leaves the scanner on 'a'.
            return new EventParams(new TextNode2("\\"), scanner.position());
        } else {
            scanner.next();
            return new EventParams(new TextNode2(String.valueOf(firstChar)), scanner.position());
        }
    }
}
