/*
 * Recognizes bullet and ordered list markers and keeps an open list block going across lines.
 * ListItemParserFactory calls parseMarker on each candidate line. If the open parser is a list
 * with a compatible marker, it adds only an item parser; otherwise it opens a new tight list plus
 * an item parser. While the list is open, tryContinue counts blank and non-blank lines, and
 * canContinueAfter uses those counts to make the list loose.
 */
package com.qiyukf;

/**
 * 无序列表和有序列表
 * 有序列表的一行以 1.或1）开头
 * 无序列表的一行以*或+或-开头
 */
public class ListBlockParser extends QueryAllContinuation {

    private final ToggleNode listItemBlock;
    /**
     * Set by a blank line and cleared once the list is made loose; linesSinceBlank counts the
     * non-blank lines that follow it.
     */
    private boolean blankLinePending;
    private int linesSinceBlank;

    public ListBlockParser(ToggleNode block) {
        listItemBlock = block;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    public static boolean canJoinList(ToggleNode lastBlock, ToggleNode block) {
        return isSameMarker(lastBlock, block);
    }

    @Override
    public BlockNode getBlock() {
        return listItemBlock;
    }

    @Override
    public boolean canContinueAfter(BlockNode block) {
        if (block instanceof VisitableMessage3) {
            // Example: item, blank line, '- b'. The blank line sets the counter to 0 and '- b'
            // raises it to 1, so the next child accepted here clears the tight flag.
            if (blankLinePending && linesSinceBlank == 1) {
                listItemBlock.setTight(false);
                blankLinePending = false;
            }
            return true;
        }
        return false;
    }

    @Override
    public ContinueResult tryContinue(FlowEvent state) {
        StreamRequest request = (StreamRequest) state;
        if (request.isBlank()) {
            blankLinePending = true;
            linesSinceBlank = 0;
        } else if (blankLinePending) {
            linesSinceBlank++;
        }
        // The list always continues at the line's current index and leaves the content to its
        // children.
        return ContinueResult.atIndex(request.getIndex());
    }

    /**
     * 分别匹配无序和有序解析规则
     */
    public static class ListItemParserFactory extends QueryByNameContinuation {

        @Override
        public Duplicable create(FlowEvent request0, Marker5 marker) {
            StreamRequest.MatchedParser options = (StreamRequest.MatchedParser) marker;
            BlockParser matchedBlockParser = options.getMatchedParser();
            StreamRequest request = (StreamRequest) request0;
            int indent = request.getIndent();
            // 缩进 4 列及以上不作为列表
            if (indent >= 4) {
                return null;
            }

            int index = request.getNextNonSpaceIndex();
            int startColumn = request.getColumn();
            // The last argument tells parseMarker that the line would interrupt a paragraph, which
            // makes its rules stricter.
            BlockStart matchBegin = parseMarker(request.getLine().getContent(), index, indent + startColumn, !options.getParagraphLines().isEmpty());
            if (matchBegin == null) {
                return null;
            }
            // The distance from the line's current column to the content column; for example, '-
            // foo' at column 0 gives 2.
            int markerIndent = matchBegin.nextIndex - request.getColumn();

            FlowControlPolicy itemParser = new FlowControlPolicy(markerIndent);

            // Same-kind markers join the open list; a different bullet character or a different
            // ordered delimiter starts a new list.
            if (matchedBlockParser instanceof ListBlockParser &&
                ListBlockParser.canJoinList((ToggleNode) matchedBlockParser.getBlock(), matchBegin.block)) {
                BlockParser[] parsers = { itemParser };
                return new ParserSequence(parsers).atColumn(matchBegin.nextIndex);
            }
            else {
                matchBegin.block.setTight(true);
                BlockParser[] parsers = { new ListBlockParser(matchBegin.block), itemParser };
                return new ParserSequence(parsers).atColumn(matchBegin.nextIndex);
            }
        }
    }

    public static class BlockStart {

        final ToggleNode block;
        final int nextIndex;

        public BlockStart(ToggleNode block, int nextIndex) {
            this.block = block;
            this.nextIndex = nextIndex;
        }
    }

    /**
     * Here nextIndex is the string index just after the marker, not a column.
     */
    public static class MarkerMatch {

        final ToggleNode block;
        final int nextIndex;

        public MarkerMatch(ToggleNode block, int nextIndex) {
            this.block = block;
            this.nextIndex = nextIndex;
        }
    }

    /**
     * Returns null when the text is no marker or may not interrupt a paragraph. Example: '12) foo'
     * with index 0 and indent 0 gives an ordered marker starting at 12 with delimiter ')', marker
     * end index 3 and content column 4.
     */
    public static BlockStart parseMarker(CharSequence sb, int index, int indent, boolean inParagraph) {
        MarkerMatch markerMatch;

        char c = sb.charAt(index);

        switch (c) {
            case '*':
            case '+':
            case '-':
                // A bullet needs a space, a tab or the end of the line right after it, so '-foo'
                // is not a marker.
                if (isBlankAfter(sb, index + 1)) {
                    BulletListMarker bl = new BulletListMarker();
                    bl.setMarker(c);
                    markerMatch = new MarkerMatch(bl, index + 1);
                } else {
                    markerMatch = null;
                }
                break;

            default:
                int digits = 0;
                int sbLen = sb.length();
                char markerChar = '\0';
                int i = index;
                // Reading stops at '.' or ')'. Any other character, or reaching the end of the
                // line with no delimiter, leaves markerChar unset and gives no match.
                while (i < sbLen) {
                    char digitChar = sb.charAt(i);

                    if (digitChar == ')' || digitChar == '.') {
                        markerChar = digitChar;
                        break;
                    } else if (digitChar < '0' || digitChar > '9') {
                        // not ordered list
                        markerChar = '\0';
                        break;
                    }

                    // Only 9 digits allowed for ordered lists
                    if (++digits > 9) return null;

                    i++;
                }

                if (markerChar != '\0' && digits >= 1 && isBlankAfter(sb, i + 1)) {
                    String digitString = sb.subSequence(index, i).toString();
                    OrderedListMarker ol = new OrderedListMarker();
                    ol.setStartNumber(Integer.parseInt(digitString));
                    ol.setDelimiter(markerChar);
                    markerMatch = new MarkerMatch(ol, i + 1);
                } else {
                    markerMatch = null;
                }
                break;
        }

        if (markerMatch == null) {
            return null;
        }

        ToggleNode newMarker = markerMatch.block;
        int indexAfterMarker = markerMatch.nextIndex;
        // Columns count from the caller's column, so a tab after the marker advances to the next
        // tab stop from there.
        int columnAfterMarker = indent + (indexAfterMarker - index);
        int newColumn = columnAfterMarker;
        boolean hasContent = false;
        int sbLen = sb.length();
        for (int la = indexAfterMarker; la < sbLen; la++) {
            c = sb.charAt(la);
            if (c == '\t') {
                newColumn += ParsingUtils.columnsToNextTabStop(newColumn);
            } else if (c == ' ') {
                newColumn++;
            } else {
                hasContent = true;
                break;
            }
        }

        // if it interrupts paragraph, make sure first line is not blank and with first marker of an ordered list be
        // equal 1.
        if (inParagraph && (newMarker instanceof OrderedListMarker && ((OrderedListMarker) newMarker).getStartNumber() != 1 || !hasContent)) {
            return null;
        }

        // 标记后无内容或空白超过 4 列时，内容从标记后一列开始
        int contentColumn;
        // Example: '-' followed by six spaces and then text leaves a gap of 6, which is more than
        // 4, so content starts one column after the marker.
        if (!hasContent || newColumn - columnAfterMarker > 4) {
            contentColumn = columnAfterMarker + 1;
        } else {
            contentColumn = newColumn;
        }

        return new BlockStart(newMarker, contentColumn);
    }

    private static boolean isBlankAfter(CharSequence line, int index) {
        // The end of the line counts as blank, so a lone '-' or '1.' is still a marker.
        if (index >= line.length()) return true;
        char c = line.charAt(index);
        return c == ' ' || c == '\t';
    }

    /**
     * A bullet and an ordered marker never match, so '-' after '1.' opens a new list; '1.' and
     * '2.' share '.' and join.
     */
    private static boolean isSameMarker(ToggleNode block1, ToggleNode block2) {
        // bullet lists must match same marker to be in same list
        if (block1 instanceof BulletListMarker && block2 instanceof BulletListMarker) {
            return ((BulletListMarker) block1).getMarker() == ((BulletListMarker) block2).getMarker();
        }

        if (block1 instanceof OrderedListMarker && block2 instanceof OrderedListMarker) {
            return ((OrderedListMarker) block1).getDelimiter() == ((OrderedListMarker) block2).getDelimiter();
        }

        return false;
    }
}
