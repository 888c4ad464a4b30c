/*
 * Maps a key built from service type and command to a response class, optional integer flags and
 * an optional handler. Subclasses fill the maps in registerResponses, which the constructor calls.
 * register derives keys from each class's ServiceCommand annotation, and every lookup rebuilds the
 * same key from a Session. create returns one of two shared singletons depending on serviceMixed.
 */
package com.qiyukf;

import android.util.SparseArray;
import android.util.SparseIntArray;

public abstract class ResponseFactory {

    private SparseArray<Class<? extends ProtocolMessage>> responseClasses = new SparseArray<>();

    private SparseIntArray responseFlags = new SparseIntArray();

    private SparseArray<ResponseHandler> responseHandlers = new SparseArray<>();

    public ResponseFactory() {
        // Field initializers have already run at this point, so the three maps exist when
        // subclasses register into them.
        registerResponses();
    }

    public static int makeKey(byte serviceType, byte cmd) {
        // The service type occupies the upper bits and the command the low byte. For example,
        // service 23 and command 8 give 23 << 16 | 8 = 1507336.
        return serviceType << 16 | cmd;
    }

    public static ResponseFactory create(boolean serviceMixed) {
        return serviceMixed ?
                ServiceRegistry.Holder.INSTANCE :
                ResponseHandlerRegistry.Holder.INSTANCE;
    }

    public abstract void registerResponses();

    public void register(Class<? extends ProtocolMessage> clazz, ResponseHandler handler) {
        ServiceCommand annotation = clazz.getAnnotation(ServiceCommand.class);
        if (annotation == null) {
            return;
        }

        byte serviceType = annotation.service();
        String[] commands = annotation.command();
        if (commands.length == 0) {
            return;
        }

        // each command is "cmd" or "cmd#flags"
        for (String strCmd : commands) {
            // A command "5#1" registers command 5 with flags 1, while "5" registers command 5 with
            // no flags entry. Byte.parseByte and Integer.parseInt throw on non-numeric text or on
            // a command outside -128..127.
            String[] arr = strCmd.split("#");
            int responseKey;
            if (arr.length != 0) {
                byte cmd = Byte.parseByte(arr[0]);
                responseKey = makeKey(serviceType, cmd);
                if (arr.length >= 2) {
                    int flags = Integer.parseInt(arr[1]);
                    responseFlags.append(responseKey, flags);
                }
            } else {
                continue;
            }
            responseClasses.append(responseKey, clazz);
            // A null handler still registers the class, so hasResponse and newResponse work while
            // findHandler returns null for that key.
            if (handler != null) {
                responseHandlers.append(responseKey, handler);
            }
        }
    }

    public ResponseHandler findHandler(Session session) {
        if (session == null) {
            return null;
        }

        if ((responseHandlers == null)) {
            return null;
        }
        return responseHandlers.get(makeKey(session.getServiceType(), session.getCmd()));
    }

    public Integer findFlags(Session session) {
        if (session == null) {
            return null;
        }

        if ((responseFlags == null)) {
            return null;
        }
        // Keys registered without flags yield 0, so null comes back only for a null session.
        return responseFlags.get(makeKey(session.getServiceType(), session.getCmd()), 0);
    }

    public boolean hasResponse(Session session) {
        return session != null && responseClasses.indexOfKey(makeKey(session.getServiceType(), session.getCmd())) >= 0;
    }

    public ProtocolMessage newResponse(Session session) {
        if (session == null) {
            return null;
        }

        Class<? extends ProtocolMessage> responseClass = null;
        if (responseClasses != null) {
            responseClass = responseClasses.get(makeKey(session.getServiceType(), session.getCmd()));
        }
        if (responseClass == null) {
            return null;
        }

        try {
            // Needs an accessible no-argument constructor. Instantiation failures are logged and
            // null is returned.
            return responseClass.newInstance();
        } catch (InstantiationException e) {
            Logger2.errorWithCause("ResponseFactory", "newResponse is error", e);
        } catch (IllegalAccessException e) {
            Logger2.errorWithCause("ResponseFactory", "newResponse is error", e);
        }
        return null;
    }
}
