/*
 * Parses an inline code span that opens with a run of backticks. It searches for a closing run of
 * exactly the same length. The text between the runs becomes a TextNode, with newlines replaced by
 * spaces, and the returned position lies after the closing run. If no matching run is found, the
 * opening backticks alone become literal text and parsing resumes right after them.
 */
package com.qiyukf;

public class InlineCodeParserFactory implements ResponseFactory2 {
    @Override
    public EventParams create(ParserState state) {
        TextScanner scanner = ((InlineParserState) state).scanner();
        IntPair start = scanner.position();
        int openingTicks = scanner.matchRun('`');
        IntPair afterOpening = scanner.position();

        while(scanner.find('`') > 0) {
            IntPair beforeClosing = scanner.position();
            // A closing run of a different length does not end the span; scanning goes on past it
            // to the next backtick.
            if (scanner.matchRun('`') == openingTicks) {
                TextNode codeNode = new TextNode();
                String content = scanner.getSource(afterOpening, beforeClosing).joinText().replace('\n', ' ');
                // content padded with a space on both sides that is not made of spaces only
                if (content.length() >= 3 && content.charAt(0) == ' ' && content.charAt(content.length() - 1) == ' ') {
                    int length = content.length();
                    // skip returns the index after the leading spaces, so a result equal to length
                    // means the content is only spaces and is left unchanged.
                    if (CharScanUtils.skip(' ', content, 0, length) != length) {
                        content = android.support.v4.media.c_2.c(1, 1, content);
                    }
                }

                codeNode.setText(content);
                IntPair end = scanner.position();
                return new EventParams(codeNode, end);
            }
        }

        MessageList source = scanner.getSource(start, afterOpening);
        return new EventParams(new TextNode2(source.joinText()), afterOpening);
    }
}
