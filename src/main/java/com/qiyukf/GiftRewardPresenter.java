/*
 * Passes every received response to dispatchEvent with a null second argument.
 */
package com.qiyukf;

public class GiftRewardPresenter extends AbstractEventDispatcher {

    @Override
    public void handle(Response2 message) {
        dispatchEvent(message, null);
    }

}
