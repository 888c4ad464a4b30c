/*
 * Client-side Binder proxy for the permission-result callback: it marshals the request code,
 * permission names and grant results into a parcel, sends them as transaction 1 over the wrapped
 * remote binder, and turns the reply int into a boolean.
 */
package binder.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import me.kang.virtual.IPermissionCallback;

public final class RequestPermissionProxy implements IPermissionCallback {

    public final IBinder remote;

    @Override
    public final IBinder asBinder()
    {
        return this.remote;
    }

    public RequestPermissionProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public final boolean onRequestPermissionsResult(int i, String[] strings, int[] ints)
            throws RemoteException
    {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
            // The receiving stub checks this token, so it must match that stub's descriptor.
            localParcel1.writeInterfaceToken("me.kang.virtual.IStubRequestPermission");
            localParcel1.writeInt(i);
            localParcel1.writeStringArray(strings);
            localParcel1.writeIntArray(ints);
            this.remote.transact(1, localParcel1, localParcel2, 0);
            localParcel2.readException();
            // Any nonzero reply int reads as true.
            boolean result = 0 != localParcel2.readInt();
            return result;
        }
        finally
        {
            localParcel2.recycle();
            localParcel1.recycle();
        }
    }
}
