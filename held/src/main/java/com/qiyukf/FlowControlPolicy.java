/*
 * Decides line by line whether the block held in queue keeps going. A blank line keeps it open
 * only once it has a child, and other lines only when indented at least threshold columns. A blank
 * line seen while the active block is a VisitableMessage or VisitableMessage3 sets pendingReset,
 * which canContain later uses to mark a ToggleNode parent as not tight.
 */
package com.qiyukf;

public class FlowControlPolicy extends QueryAllContinuation {

    private final VisitableMessage3 queue = new VisitableMessage3();
    private int threshold;
    private boolean pendingReset;

    public FlowControlPolicy(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public boolean canContain(BlockNode parser) {
        if (pendingReset) {
            BlockNode parent = queue.getParentBlock();
            if (parent instanceof ToggleNode) {
                ((ToggleNode) parent).setTight(false);
            }
        }
        return true;
    }

    @Override
    public BlockNode getBlock() {
        return queue;
    }

    @Override
    public FlowResult tryContinue(FlowEvent event) {
        StreamRequest request = (StreamRequest) event;
        if (request.isBlank()) {
            if (queue.getFirstChild() == null) {
                return null;
            }
            BlockNode parser = request.getActiveParser().getBlock();
            pendingReset = parser instanceof VisitableMessage || parser instanceof VisitableMessage3;
            return FlowResult.atIndex(request.getNextPosition());
        }

        if (request.getIndent() >= threshold) {
            // Resumes threshold columns past the current one; column 2 with threshold 4 resumes at
            // column 6.
            return FlowResult.atColumn(request.getColumn() + threshold);
        }
        return null;
    }

    @Override
    public boolean isContainer() {
        return true;
    }
}
