/*
 * Client side of a user-manager Binder interface. Each method writes the interface token and its
 * arguments into a pooled Parcel, makes a blocking transact call on the shared remote binder with
 * a fixed code, checks the reply for a reported exception, and then decodes the result. Both
 * Parcels are recycled in finally blocks after the result has been read.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import me.kang.virtual.x.server.IUserManager;
import me.kang.virtual.remote.UserInfo2;

public final class UserManagerProxy implements IUserManager {

    // Binder proxy for the IUserManager service.

    public final IBinder remote;

    public UserManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A zero int marker in the reply yields null; otherwise UserInfo2.CREATOR reads the user
     * record that follows.
     */
    @Override
    public UserInfo2 getUserInfo(int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            data.writeInt(user);
            remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? UserInfo2.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Nothing is read back, but readException still runs, so a failure the service reports is
     * thrown to the caller.
     */
    @Override
    public void removeUser(int user) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            data.writeInt(user);
            remote.transact(14, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The name is written before the flags. A null result means the service wrote a zero marker
     * instead of a record.
     */
    @Override
    public UserInfo2 createUser(String name, int flags) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            data.writeString(name);
            data.writeInt(flags);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? UserInfo2.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The boolean goes as 1 or 0. The reply is a typed list of UserInfo2, which is null if the
     * service writes a negative length.
     */
    @Override
    public ArrayList getUsers(boolean flag) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            data.writeInt(flag ? 1 : 0);
            remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(UserInfo2.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the interface token and returns the service's int unchanged.
     */
    @Override
    public int getMaxUsers() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            remote.transact(13, data, reply, 0);
            reply.readException();

            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The count is sent as given, with no range check on this side.
     */
    @Override
    public void setMaxUsers(int count) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IUserManager");
            data.writeInt(count);
            remote.transact(10, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
