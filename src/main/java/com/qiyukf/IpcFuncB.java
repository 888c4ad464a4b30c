/*
 * Defines a one-method binder interface that sets a boolean flag across processes, with a Stub
 * that receives calls and a Proxy2 that sends them. The proxy writes the interface token and the
 * flag as an int under transaction code 1. The stub checks the token, reads the int back, calls
 * setFlag and writes an empty reply. asInterface decides which side a caller talks to.
 */
package com.qiyukf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcFuncB extends IInterface {
    void setFlag(boolean flag) throws RemoteException;

    abstract class Stub extends Binder implements IpcFuncB {
        private static final String DESCRIPTOR = "com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFuncB";

        public static final int defaultCode = 0;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query so callers can identify the interface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int reads as true, matching the proxy's 1 and 0.
                setFlag(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static IpcFuncB asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A local object that implements IpcFuncB is used directly; anything else is wrapped
            // so that calls go through transact.
            if (iin == null || !(iin instanceof IpcFuncB)) {
                return new Proxy2(binder);
            }
            return (IpcFuncB) iin;
        }

        public static class Proxy2 implements IpcFuncB {

            private IBinder remote;

            public Proxy2(IBinder remote2) {
                remote = remote2;
            }

            @Override
            public void setFlag(boolean play) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(play ? 1 : 0);
                    // Flags 0 makes the call synchronous, so the reply is filled when transact
                    // returns.
                    if (!remote.transact(1, _data, _reply, 0)) {
                        int code = Stub.defaultCode;
                    }
                    // Rethrows an exception that the remote side reported in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
