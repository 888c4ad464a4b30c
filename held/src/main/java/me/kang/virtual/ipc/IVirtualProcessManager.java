/*
 * Remote Binder interface, since it extends IInterface and nearly every method throws
 * RemoteException, for managing virtual client processes that are identified by IBinder tokens. It
 * covers checking, registering, releasing and unregistering clients, delivering intents, starting
 * services, resolving provider binders and listing running processes.
 */
package me.kang.virtual.ipc;

import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.process.ClientBinder;

import java.util.ArrayList;

public interface IVirtualProcessManager extends IInterface {

    IBinder getClientBinder() throws RemoteException;
    void unregisterClient(IBinder client) throws RemoteException;
    boolean isReady() throws RemoteException;
    void sendIntent(IBinder clientBinder, Intent intent) throws RemoteException;
    /**
     * Targets a client by its binder together with a userId, unlike sendIntent, which takes the
     * binder alone.
     */
    void sendIntentToClient(IBinder clientBinder, int userId, Intent intent) throws RemoteException;
    void sendIntentToPackage(String packageName, IBinder clientBinder, Intent intent) throws RemoteException;

    /**
     * The isStartActivity flag lets one call deliver the intent either as an activity start or as
     * something else.
     */
    void sendIntentOrdered(IBinder clientBinder, Intent intent, boolean isStartActivity) throws RemoteException;

    /**
     * Takes a ClientBinder object rather than a raw IBinder token, unlike the other client
     * methods.
     */
    void startServiceForClient(ClientBinder clientBinder, ServiceInfo serviceInfo) throws RemoteException;

    IBinder getProviderBinder(ProviderInfo data) throws RemoteException;

    /**
     * Returns a raw ArrayList, so callers must cast its elements themselves.
     */
    ArrayList getRunningProcesses() throws RemoteException;
    void releaseClient(IBinder clientBinder) throws RemoteException;

    boolean hasClient(IBinder clientBinder) throws RemoteException;
}
