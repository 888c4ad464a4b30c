/*
 * Forwards a storage-mount query to a remote service over Binder. isStorageMounted packs the
 * interface token, name and user into a pooled Parcel, makes a blocking transact call, and decodes
 * the int reply as a boolean.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import me.kang.virtual.x.server.IStorageManager;

public final class StorageManagerProxy implements IStorageManager {

    // Binder proxy for the IStorageManager service.

    public final IBinder remote;

    public StorageManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public boolean isStorageMounted(String name, int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IStorageManager");
            data.writeString(name);
            data.writeInt(user);

            remote.transact(4, data, reply, 0);
            reply.readException();

            // The service sends the boolean as an int, so any nonzero value means true.
            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
