/*
 * Recognizes Markdown-style headings as block parsers. The nested Factory inspects a line and
 * detects either a run of one to six '#' characters or a setext underline of '=' or '-' beneath
 * paragraph text. It then creates a HeadingParser holding the level and the raw heading text. That
 * text becomes inline content only when processInlines hands it to the inline parser together with
 * the Heading node.
 */
package com.qiyukf;

public class HeadingParser extends QueryAllContinuation {
    /**
     * The node that getNode returns and that processInlines passes to the inline parser as its
     * target; its level is fixed in the constructor.
     */
    private final Heading state = new Heading();
    private final MessageList text;

    public HeadingParser(int level, MessageList text) {
        this.state.setLevel(level);
        this.text = text;
    }

    @Override
    public FlowResult continueAt(FlowEvent flow) {
        return null;
    }

    @Override
    public BlockNode getNode() {
        return this.state;
    }

    @Override
    public void processInlines(Marker3 marker3) {
        ((DefaultInlineParser) marker3).parse(this.text, this.state);
    }

    /**
     * Returns 1 for an '=' underline, 2 for a '-' underline and 0 otherwise, and start must be a
     * valid index into text. For example "===" gives 1, "-- " gives 2 and "=-=" gives 0.
     */
    public static int getSetextLevel(CharSequence text, int start) {
        char underlineChar = text.charAt(start);
        switch (underlineChar) {
            case '=':
                if (isMarkerLine(text, start + 1, '=')) {
                    return 1;
                }
                // a line that starts with '=' but is not all '=' is not an underline
                break;
            case '-':
                if (isMarkerLine(text, start + 1, '-')) {
                    return 2;
                }
                break;
            default:
                break;
        }

        return 0;
    }

    /**
     * After the run of marker characters that ParsingUtils.skip steps over, only spaces and tabs
     * may follow. The first other character makes the result false, while reaching the end of the
     * text yields true.
     */
    private static boolean isMarkerLine(CharSequence text, int index, char marker) {
        int end = ParsingUtils.skip(marker, text, index, text.length());
        int length = text.length();

        for (int i = end; i < length; ++i) {
            char ch = text.charAt(i);
            if (ch != '\t' && ch != ' ') {
                return i >= text.length();
            }
        }

        return true;
    }

    public static class Factory extends QueryByNameContinuation {

        @Override
        public Duplicable startAt(FlowEvent event, Marker5 start) {
            StreamRequest state = (StreamRequest) event;
            // Lines indented four or more columns are not headings here, so no parser is started.
            if (state.getIndent() >= 4) {
                return null;
            } else {
                StyledText styledText = state.getLine();
                int index = state.getNextNonSpaceIndex();
                if (styledText.getContent().charAt(index) == '#') {
                    LineScanner cursor = LineScanner.of(MessageList.fromItem(styledText.slice(index, styledText.getContent().length())));
                    // level is the number of leading '#' characters. Seven or more, as in
                    // "#######", leave parser null, so the line falls through to the setext check.
                    int level = cursor.consumeAll('#');
                    HeadingParser parser = null;
                    if (level != 0 && level <= 6) {
                        // A bare marker run such as "###" is an empty heading of that level.
                        if (!cursor.hasNext()) {
                            parser = new HeadingParser(level, new MessageList());
                            return new StartResult(new BlockParser[]{parser}).atIndex(styledText.getContent().length());
                        }

                        char next = cursor.peek();
                        // Text must be separated from the markers by a space or tab, so "#foo" is
                        // not a heading.
                        if (next == ' ' || next == '\t') {
                            cursor.consumeWhitespace();
                            IntPair startPosition = cursor.position();
                            IntPair finalPosition = startPosition;
                            // endSequence is true at the start and after each blank, so a '#' run
                            // counts as a closing sequence only when it follows whitespace.
                            // finalPosition marks the end of the last content character. For "##
                            // Title ##" the text becomes "Title", while in "## C#" the '#' joins
                            // the text because it follows 'C'.
                            boolean endSequence = true;

                            while (cursor.hasNext()) {
                                char ch = cursor.peek();
                                if (ch != '\t' && ch != ' ') {
                                    if (ch == '#' && endSequence) {
                                        cursor.consumeAll('#');
                                        cursor.consumeWhitespace();
                                        // finalPosition moves only when more text follows the '#'
                                        // run. A run that ends the line is dropped, while one
                                        // followed by more words stays in the text, as in "## a ##
                                        // b".
                                        if (cursor.hasNext()) {
                                            finalPosition = cursor.position();
                                        }
                                        continue;
                                    }

                                    endSequence = false;
                                    cursor.next();
                                    finalPosition = cursor.position();
                                    continue;
                                }

                                endSequence = true;
                                cursor.next();
                            }

                            MessageList text = cursor.textBetween(startPosition, finalPosition);
                            // Text that joins to an empty string, as in "# ##", gives an empty
                            // MessageList instead.
                            if (text.joinText().isEmpty()) {
                                parser = new HeadingParser(level, new MessageList());
                            } else {
                                parser = new HeadingParser(level, text);
                            }
                        }
                    }

                    if (parser != null) {
                        return new StartResult(new BlockParser[]{parser}).atIndex(styledText.getContent().length());
                    }
                }

                // Reached when no '#' heading was built; index points at the first non-space
                // character.
                int level = HeadingParser.getSetextLevel(styledText.getContent(), index);
                if (level > 0) {
                    // A setext underline needs paragraph text collected above it by the matched
                    // block; without that text the line is not a heading.
                    MessageList text = ((StreamRequest.MatchedBlock) start).getParagraphContent();
                    if (text.isEmpty()) {
                        return null;
                    }

                    // The paragraph content becomes the heading text, and the result is flagged
                    // with replaceParagraph.
                    return new StartResult(new BlockParser[]{new HeadingParser(level, text)}).atIndex(styledText.getContent().length()).replaceParagraph();
                }

                return null;
            }
        }
    }
}
