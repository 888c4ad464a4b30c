/*
 * Recognizes block-quote lines: a '>' at the next non-space position of a line whose indent is
 * under 4. The static check is shared by tryStart on an existing parser and by
 * BlockQuoteFactory.create, which builds a new BlockQuoteParser. Both return a position past the
 * '>' and past one following space or tab if present. getParser exposes the parser's own
 * VisitableMessage2 node.
 */
package com.qiyukf;

public class BlockQuoteParser extends NoopCallbackBase {
    private final VisitableMessage2 markerParser = new VisitableMessage2();

    public static boolean canStart(FlowEvent flowEvent, int nextNonSpace) {
        return isMarkerAt(flowEvent, nextNonSpace);
    }

    @Override
    public BlockNode getParser() {
        return this.markerParser;
    }

    private static boolean isMarkerAt(FlowEvent parserState, int index) {
        StreamRequest line = (StreamRequest) parserState;
        CharSequence content = line.getLine().getContent();
        // An indent of 4 or more rejects the marker, as does an index at or past the end of the
        // content, so short lines cannot throw here.
        return line.getIndent() < 4 && index < content.length() && content.charAt(index) == '>';
    }

    @Override
    public FlowResult tryStart(FlowEvent state) {
        StreamRequest cursor = (StreamRequest) state;
        int nonSpaceIndex = cursor.getNextNonSpaceIndex();
        if (isMarkerAt(cursor, nonSpaceIndex)) {
            // Worked example: column 0, indent 2, content "  > hi" gives nonSpaceIndex 2 and i =
            // 2; the character at 3 is a space, so the result is column 4, the start of "hi".
            int i = cursor.getColumn() + cursor.getIndent();
            // skip the '>' marker and one optional space or tab after it
            return FlowResult.atColumn(ParsingUtils.isSpaceOrTab(cursor.getLine().getContent(), nonSpaceIndex + 1) ? i + 2 : i + 1);
        } else {
            // Null tells the caller that no block quote starts at this position.
            return null;
        }
    }

    public static class BlockQuoteFactory extends AbstractHandler {
        @Override
        public Duplicable create(FlowEvent tryStartState, Marker5 matchedBlockParser) {
            StreamRequest state = (StreamRequest) tryStartState;
            int nextNonSpace = state.getNextNonSpaceIndex();
            if (BlockQuoteParser.canStart(state, nextNonSpace)) {
                int newColumn = state.getColumn() + state.getIndent();
                // Same column arithmetic as tryStart: one column for '>' plus one more when a
                // space or tab follows it.
                int i = ParsingUtils.isSpaceOrTab(state.getLine().getContent(), nextNonSpace + 1) ? newColumn + 2 : newColumn + 1;
                BlockParserItem blockParser = new BlockQuoteParser();
                BlockParserItem[] parsers = {blockParser};
                return new ParserStart(parsers).atColumn(i);
            } else {
                return null;
            }
        }
    }
}
