/*
 * Binds a fixed request to the dispatcher, using Quota.DEFAULT_QUOTA when no quota is given.
 * handle ignores every response, so a subclass overrides it to react.
 */
package com.qiyukf;

public class BaseRequestHandler extends RequestDispatcher {

    protected final BaseRequest2 request;

    public BaseRequestHandler(BaseRequest2 request) {
        this(request, Quota.DEFAULT_QUOTA);
    }

    public BaseRequestHandler(BaseRequest2 request, Quota quota) {
        super(quota);
        this.request = request;
    }

    @Override
    public final BaseRequest2 getRequest() {
        return request;
    }

    @Override
    public void handle(Response2 response) {
    }

}
