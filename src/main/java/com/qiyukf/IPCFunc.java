/*
 * Defines a Binder interface with one call, invoke, plus the usual pair around it: Stub,
 * subclassed where invoke is implemented, decodes incoming transactions, while Proxy2 sends them
 * from the calling side. asInterface picks between the two, and every side must use the same
 * descriptor string so the token the proxy writes passes the stub's check.
 */
package com.qiyukf;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCFunc extends IInterface {
    public void invoke() throws RemoteException;

    static abstract class Stub extends Binder implements IPCFunc {
        public static final int FALLBACK_CODE;

        static {
            FALLBACK_CODE = 0;
        }

        public Stub() {
            this.attachInterface(this, "com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc");
        }

        public static IPCFunc asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // queryLocalInterface finds the object only when the binder lives in this process, and
            // then calls go straight to it without marshalling.
            IInterface iInterface = binder
                    .queryLocalInterface("com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc");
            if (iInterface == null || !(iInterface instanceof IPCFunc)) {
                return new Proxy2(binder);
            }
            return (IPCFunc) iInterface;
        }

        /**
         * Value 1 equals IBinder.FIRST_CALL_TRANSACTION, the first code free for user calls; proxy
         * and stub must agree on it.
         */
        public static final int TRANSACTION_invoke = 0x00000001;
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_invoke:
                    // enforceInterface throws when the caller's token differs from this
                    // descriptor, so invoke never runs for a mismatched interface.
                    data.enforceInterface("com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc");
                    this.invoke();
                    // The no-exception marker lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements IPCFunc {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            @Override
            public void invoke() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc");
                    if (!remote.transact(TRANSACTION_invoke, data, reply, 0)) {
                        int fallback = IPCFunc.Stub.FALLBACK_CODE;
                    }
                    // readException rethrows an exception the remote side wrote into the reply, so
                    // a remote failure surfaces to this caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
