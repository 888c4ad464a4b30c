/*
 * Recognizes a thematic break line for a Markdown block parser. The Factory checks indentation and
 * the line content from the current offset, and on a match builds a ParserChain around a new
 * ThematicBreakParser, whose block is a single ThematicBreakNode. tryContinue returns null for any
 * following line.
 */
package com.qiyukf;

public class ThematicBreakParser extends NoopCallbackBase {
    private final ThematicBreakNode thematicBreakRule = new ThematicBreakNode();

    @Override
    public BlockNode getBlockStart() {
        return thematicBreakRule;
    }

    @Override
    public FlowResult tryContinue(FlowEvent line) {
        return null;
    }

    // A line of at least three '-', '_' or '*' (only one kind), optionally separated by spaces or tabs.
    public static boolean isThematicBreak(CharSequence s, int offset) {
        int star = 0;
        int underscore = 0;
        int dash = 0;
        int length = s.length();
        // The scan starts at offset, so characters before it are not checked; any character other
        // than space, tab, '*', '-' or '_' rejects the line at once.
        for (int i = offset; i < length; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\t':
                case ' ':
                    break;
                case '*':
                    star++;
                    break;
                case '-':
                    dash++;
                    break;
                case '_':
                    underscore++;
                    break;
                default:
                    return false;
            }
        }
        // For example "- - -" gives dash 3 with no others and passes here; "**-" mixes kinds and
        // fails every branch, as does "--" with only two dashes.
        if (dash < 3 || underscore != 0 || star != 0) {
            if (underscore >= 3 && dash == 0 && star == 0) {
                return true;
            }
            return star >= 3 && dash == 0 && underscore == 0;
        }
        return true;
    }

    public static class Factory extends AbstractHandler {
        @Override
        public Duplicable tryCreate(FlowEvent state, MatchedBlockParser matchedBlockParser) {
            StreamRequest parserState = (StreamRequest) state;
            // Four or more columns of indentation are rejected; for example indent 4 before "***"
            // returns null.
            if (parserState.getIndent() >= 4) {
                return null;
            }
            int nextNonSpace = parserState.getOffset();
            CharSequence line = parserState.getLine().getContent();
            if (ThematicBreakParser.isThematicBreak(line, nextNonSpace)) {
                return new ParserChain(new BlockParserFactory[]{new ThematicBreakParser()}).parse(line.length());
            }
            return null;
        }
    }
}
