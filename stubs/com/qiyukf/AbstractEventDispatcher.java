// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the base of a handler for one kind of received packet; a handler reads the packet in handle() and
// passes it on with its result. The link that would deliver packets and the requests waiting on them
// are not rebuilt, so nothing waits on what is passed on.
package com.qiyukf;

public abstract class AbstractEventDispatcher {

    public abstract void handle(Response2 response);

    protected void dispatchEvent(Response2 response, Object result) {
    }
}
