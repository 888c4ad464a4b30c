/*
 * Remote name-to-binder registry: addService publishes a binder under a name, and getService
 * retrieves it by that name.
 */
package me.kang.virtual.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceRegistry extends IInterface {
    IBinder getService(String name) throws RemoteException;
    void addService(String name, IBinder service) throws RemoteException;
}
