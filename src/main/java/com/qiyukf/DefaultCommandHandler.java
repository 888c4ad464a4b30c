/*
 * Passes every response to dispatchEvent with a null result and does no other processing.
 */
package com.qiyukf;

public class DefaultCommandHandler extends AbstractEventDispatcher {
    @Override
    public void handle(Response2 response) {
        dispatchEvent(response, null);
    }
}
