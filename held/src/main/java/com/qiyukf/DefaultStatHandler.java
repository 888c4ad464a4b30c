/*
 * Handles a protocol message by passing it to dispatchEvent with null as the second argument.
 */
package com.qiyukf;

public class DefaultStatHandler extends AbstractEventDispatcher {
    @Override
    public void onMessage(ProtocolMessage message) {
        dispatchEvent(message, null);
    }
}
