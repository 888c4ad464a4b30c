package vm;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.List;

import me.kang.virtual.ipc.IAppManager;
import me.kang.virtual.remote.InstallOptions;
import me.kang.virtual.remote.InstalledAppInfo;
import me.kang.virtual.remote.InstalledUserInfo;

/**
 * Client side of the engine's app server ("app" service) in another process: each call is one
 * transaction with the code vm.AppManagerStub answers it under.
 */
public class AppManagerProxy implements IAppManager {
    public static final String DESCRIPTOR = "me.kang.virtual.x.IAppManager";

    private final IBinder remote;

    public AppManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private boolean readBoolean(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List getAllInstalledApps() throws RemoteException {
        Parcel data = begin();
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(InstalledAppInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List getInstalledAppsForUser(String packageName) throws RemoteException {
        Parcel data = begin();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(packageName);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(InstalledUserInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean isAppInstalledForUser(int userId, String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeInt(userId);
        data.writeString(packageName);
        return readBoolean(11, data);
    }

    @Override
    public boolean isAppHiddenForUser(int userId, String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeInt(userId);
        data.writeString(packageName);
        return readBoolean(13, data);
    }

    @Override
    public boolean isAppHidden(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        return readBoolean(18, data);
    }

    /** A dead or failing server counts as not running. */
    @Override
    public boolean isEngineRunning() {
        try {
            return readBoolean(9, begin());
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public boolean isAppRunning(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        return readBoolean(1, data);
    }

    @Override
    public boolean isAppInstalled(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        return readBoolean(14, data);
    }

    @Override
    public boolean isAppLaunchable(int userId, String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeInt(userId);
        data.writeString(packageName);
        return readBoolean(12, data);
    }

    /** A failing call answers null, like an app that is not installed. */
    @Override
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags, int userId) {
        Parcel data = begin();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(packageName);
            data.writeInt(flags);
            data.writeInt(userId);
            remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? InstalledAppInfo.CREATOR.createFromParcel(reply) : null;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** The result arrives through [resultReceiver]; a failing call is only logged. */
    @Override
    public void installApp(Uri uri, InstallOptions installOptions, ResultReceiver resultReceiver) {
        Parcel data = begin();
        try {
            writeOptional(data, uri);
            writeOptional(data, installOptions);
            writeOptional(data, resultReceiver);
            remote.transact(10, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            data.recycle();
        }
    }

    private static void writeOptional(Parcel data, android.os.Parcelable value) {
        if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    @Override
    public boolean clearAppData(String packageName, int userId) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeInt(userId);
        return readBoolean(7, data);
    }

    @Override
    public boolean grantAppPermission(String packageName, int userId, String permissionName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeInt(userId);
        data.writeString(permissionName);
        return readBoolean(19, data);
    }

    @Override
    public boolean isAppPreinstalled(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        return readBoolean(16, data);
    }

    @Override
    public int getAppUid(String packageName) throws RemoteException {
        Parcel data = begin();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(packageName);
            remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
