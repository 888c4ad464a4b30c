/*
 * Stores the flag given at construction into CacheManager once a response reports success; a
 * failed response leaves the cache as it was.
 */
package com.qiyukf;

class BooleanActionHandler extends BaseRequestHandler {
    final boolean enabled;

    public BooleanActionHandler(CommandDispatcher service, ProtocolRequest request, boolean enabled) {
        super(request);
        this.enabled = enabled;
    }

    @Override
    public void handle(ProtocolMessage msg) {
        if (msg.isSuccess()) {
            CacheManager.setEnabled(this.enabled);
        }
    }
}
