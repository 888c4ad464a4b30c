/*
 * Accepts every block, is always ready and renders nothing; getBlock and getState both return its
 * own ExtensionState. handle wraps the payload of the StreamRequest event in a FlowResult.
 */
package com.qiyukf;

public class ExtensionHandler extends QueryAllContinuation {

    private final ExtensionState state = new ExtensionState();

    @Override
    public void render(StyledText model) {
    }

    @Override
    public BlockNode getBlock() {
        return state;
    }

    public ExtensionState getState() {
        return state;
    }

    @Override
    public boolean canHandle(BlockNode block) {
        return true;
    }

    @Override
    public FlowResult handle(FlowEvent event) {
        // An event that is not a StreamRequest throws ClassCastException here.
        StreamRequest datagram = (StreamRequest) event;
        return FlowResult.of(datagram.getPayload());
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
