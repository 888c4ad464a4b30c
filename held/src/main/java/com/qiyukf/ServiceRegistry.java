/*
 * Maps protocol responses to handlers and decides whether a session's service and command pair is
 * supported. One instance is created lazily through InstanceHolder, and its constructor fills the
 * type map.
 */
package com.qiyukf;

import android.util.SparseArray;

class ServiceRegistry extends ResponseFactory {

    private ServiceRegistry() {
        registerTypes();
    }

    public static class InstanceHolder {

        /**
         * The holder class delays construction until InstanceHolder is first accessed.
         */
        static ServiceRegistry instance = new ServiceRegistry();
    }

    /**
     * Field initialisers run before the constructor body, so the map exists when registerTypes
     * appends to it.
     */
    private SparseArray<Class<? extends Response2>> typeMap = new SparseArray<>();

    /**
     * Service 4 with commands 1 and 2 both map to EmbeddedPacketHandler.
     */
    private void registerTypes() {
        typeMap.append(makeKey((byte) 4, (byte) 1), EmbeddedPacketHandler.class);
        typeMap.append(makeKey((byte) 4, (byte) 2), EmbeddedPacketHandler.class);
    }

    @Override
    public void registerResponses() {
        register(LoginCommand.class, new LoginHandler(true));
        register(LogoutCommand.class, new LogoutHandler());
        register(EmbeddedPacketHandler.class, new ForwardMessageAction(true));
        register(SyncCommand.class, new SyncHandler());
        register(TimestampResponse.class, new NotifyHandler(true));
        // These two response types are registered with no handler.
        register(ReservedCommandA.class, null);
        register(ReservedCommandB.class, null);
    }

    /**
     * True when no response is registered for the session, or when its service and command key is
     * in the type map.
     */
    public boolean isSupported(Session session) {
        return !hasResponse(session) || typeMap.get(makeKey(session.getServiceId(), session.getCommandId())) != null;
    }
}
