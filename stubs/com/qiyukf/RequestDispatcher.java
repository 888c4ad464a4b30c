// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// sends one request within its quota and hands the response to handle().
package com.qiyukf;

public abstract class RequestDispatcher {
    protected final Quota quota;

    public RequestDispatcher(Quota quota) {
        this.quota = quota;
    }

    public abstract BaseRequest2 getRequest();

    public abstract void handle(Response2 response);
}
