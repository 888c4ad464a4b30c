/*
 * Parses fenced code blocks for a line-by-line block parser. BlockStartFactory.tryStart spots an
 * opening run of at least three backticks or tildes and builds a parser whose FencedBlock records
 * the fence character, run length and indent. For each later line, tryContinue either reports a
 * closing fence or strips up to the opening indent of spaces and lets the line continue. addLine
 * keeps the first line it gets as the info string and gathers every later line into the literal.
 * closeBlock then writes both onto the block.
 */
package com.qiyukf;

public class FencedCodeBlockParser extends NoopCallbackBase {
    /**
     * Node handed out by getBlockNode and getBlock; it gets its info and literal only in
     * closeBlock.
     */
    private final FencedBlock blockParser;
    private StringBuilder literal;
    /**
     * Null until the first addLine, whose content becomes the info string rather than code text.
     */
    private String info;

    public FencedCodeBlockParser(char fenceChar, int fenceLength, int fenceIndent) {
        literal = new StringBuilder();
        blockParser = new FencedBlock();
        blockParser.setFenceChar(fenceChar);
        blockParser.setFenceLength(fenceLength);
        blockParser.setFenceIndent(fenceIndent);
    }

    /**
     * Static accessor the factory uses to read the fence length of a parser it has just built.
     */
    public static FencedBlock getBlock(FencedCodeBlockParser parser) {
        return parser.blockParser;
    }

    @Override
    public BlockNode getBlockNode() {
        return blockParser;
    }

    @Override
    public FlowResult tryContinue(FlowEvent event) {
        StreamRequest stream = (StreamRequest) event;
        int index = stream.getContentStart();
        int nextNonSpace = stream.getPosition();
        CharSequence line = stream.getLine().getContent();
        if (stream.getIndent() < 4 && (index < line.length() && line.charAt(index) == blockParser.getFenceChar())) {
            char fenceChar = blockParser.getFenceChar();
            int fenceLength = blockParser.getFenceLength();
            int fence = TextScanner.skip(fenceChar, line, index, line.length());
            // fence is the scan position after the run, so fence - index is the run length that is
            // compared with the opening length.
            int closeLength = fence - index;
            if (closeLength >= fenceLength) {
                // a closing fence may only be followed by spaces or tabs
                int end = line.length();
                int after = fence;
                while (true) {
                    if (after >= line.length()) {
                        break;
                    }
                    char next = line.charAt(after);
                    if (next != '\t' && next != ' ') {
                        end = after;
                        break;
                    }
                    after++;
                }
                if (end == line.length()) {
                    // Result returned only for a matching closing fence; every other line falls
                    // through to the continue path below.
                    return new FlowResultImpl(-1, -1, true);
                }
            }
        }
        // Removes at most as many leading spaces as the opening fence was indented; tabs are not
        // stripped. With fenceIndent 2, the line "    x" continues two spaces in, at "  x".
        int billOfStuff = blockParser.getFenceIndent();
        while (billOfStuff > 0 && (nextNonSpace < line.length() && line.charAt(nextNonSpace) == ' ')) {
            nextNonSpace++;
            billOfStuff--;
        }
        return FlowResult.atIndex(nextNonSpace);
    }

    @Override
    public void addLine(SourceLine line) {
        if (info == null) {
            info = line.getContent().toString();
            return;
        }
        literal.append(line.getContent());
        literal.append('\n');
    }

    @Override
    public void closeBlock() {
        // Expects at least one addLine to have set info. The info string is trimmed, then
        // unescaped.
        blockParser.setInfo(TextEscaping.unescape(info.trim()));
        blockParser.setLiteral(literal.toString());
    }

    public static class BlockStartFactory extends AbstractHandler {

        @Override
        public Duplicable tryStart(FlowEvent event, Marker5 state) {
            StreamRequest message = (StreamRequest) event;
            int indent = message.getIndent();
            if (indent >= 4) {
                return null;
            }
            int fenceIndex = message.getContentStart();
            CharSequence line = message.getLine().getContent();
            int backtickCount = 0;
            int tildeCount = 0;
            int i = fenceIndex;
            int length = line.length();
            while (i < length) {
                char c = line.charAt(i);
                if (c == '`') {
                    backtickCount++;
                } else if (c == '~') {
                    tildeCount++;
                } else {
                    break;
                }
                i++;
            }
            FencedCodeBlockParser result = null;
            if (backtickCount >= 3 && tildeCount == 0) {
                // the text after a backtick fence may not contain another backtick
                int afterRest = fenceIndex + backtickCount;
                while (true) {
                    if (afterRest >= line.length()) {
                        afterRest = -1;
                        break;
                    }
                    if (line.charAt(afterRest) == '`') {
                        break;
                    }
                    afterRest++;
                }
                // -1 means the scan reached the end of the line without finding a backtick, so the
                // opening fence is valid.
                if (afterRest == -1) {
                    result = new FencedCodeBlockParser('`', backtickCount, indent);
                }
            } else if (tildeCount >= 3 && backtickCount == 0) {
                result = new FencedCodeBlockParser('~', tildeCount, indent);
            }
            if (result != null) {
                BlockStartResult collection = new BlockStartResult(new BlockHandler[]{result});
                // Parsing resumes just past the fence run (fenceIndex plus its length), so the
                // rest of the line is what later reaches addLine as info.
                return collection.atIndex(getBlock(result).getFenceLength() + fenceIndex);
            }
            return null;
        }
    }
}
