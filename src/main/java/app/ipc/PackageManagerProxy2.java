/*
 * Client side of a package-manager Binder interface. Each method writes the interface token and
 * its arguments into a pooled data Parcel, calls transact on the shared remote binder with a fixed
 * code, and decodes the reply. Every call passes flags 0, so it blocks until the service answers.
 * Each reply starts with an exception header that readException turns back into a thrown
 * exception; after it, a nullable object comes as an int presence marker followed by its fields,
 * and a list comes as a typed array list. A Parcel carries no field names, so the argument order
 * and the codes must match what the service reads. Both Parcels are recycled in finally blocks,
 * after the return value has been fully read.
 */
package app.ipc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.inject.ServiceHelper;
import me.kang.virtual.x.server.IPackageManager;
import me.kang.virtual.x.server.pm.parse.ParsedPackage2;
import me.kang.virtual.remote.InstalledApp;
import me.kang.virtual.remote.SessionInfo;

public final class PackageManagerProxy2 implements IPackageManager {

    // Binder proxy for the IPackageManager service.

    public final IBinder remote;

    /**
     * Wraps the binder without checking it, so a null binder only fails, with a
     * NullPointerException, at the first transact call.
     */
    public PackageManagerProxy2(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Returns the same binder given to the constructor; Binder code uses asBinder to unwrap this
     * proxy when writing it into a Parcel.
     */
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * createStringArray reads a length and then that many strings. A negative length from the
     * service comes back as null, so callers must handle a null array as well as an empty one.
     */
    @Override
    public String[] getPackagesForUid(int uid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeInt(uid);

            // Flags 0 make this a two-way call: the thread blocks until the service has filled the
            // reply Parcel.
            remote.transact(2, data, reply, 0);
            // readException must run first, because it consumes the reply header and rethrows any
            // exception the service reported; the result is read only after a successful call.
            reply.readException();
            return reply.createStringArray();
        }
        finally {
            // The finally block returns both pooled Parcels even when transact or readException
            // throws. By the time it runs, the return value has already been built from reply.
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The reply carries an int marker before the package. A marker of 0 returns null without
     * reading further, while 1 lets ParsedPackage2.CREATOR read the fields that follow.
     */
    @Override
    public ParsedPackage2 getParsedPackage(String name) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);

            remote.transact(35, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ParsedPackage2.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the interface token and returns whatever binder the service writes back, or null
     * if it writes none.
     */
    @Override
    public IBinder getBinder() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");

            remote.transact(29, data, reply, 0);
            reply.readException();

            return reply.readStrongBinder();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The name is written before the user, so the service must read them in that order. The int
     * result is returned as sent, with no mapping of failure values on this side.
     */
    @Override
    public int getPackageUid(String name, int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeInt(user);

            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The component is written through ServiceHelper.writeTypedObject, then flags as a long and
     * user as an int. A zero reply marker yields null.
     */
    @Override
    public ProviderInfo getProviderInfo(ComponentName component, long flags,
                                        int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(10, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Returns a raw List built by createTypedArrayList with ResolveInfo.CREATOR. Each element is
     * read with its own presence marker, so an entry can be null, and the whole list is null if
     * the service writes a negative length.
     */
    @Override
    public List queryIntentActivities(Intent intent, String type, long flags,
                                      int user)  throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(13, data, reply, 0);
            reply.readException();

            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes two typed objects in order, component then intent, followed by the type string. The
     * service replies with an int that is read as a boolean.
     */
    @Override
    public boolean canHandleIntent(ComponentName name, Intent intent,
                                   String type) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, name);
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);

            remote.transact(7, data, reply, 0);
            reply.readException();

            return reply.readInt() != 0;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Looks up a SessionInfo from flags and user only, writing flags as a long first. The result
     * is null when the reply marker is zero.
     */
    @Override
    public SessionInfo  getSessionInfo(long flags, int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(18, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? SessionInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses the same argument layout as queryIntentActivities (intent, type, flags, user) but a
     * different code, and decodes a single nullable ResolveInfo instead of a list.
     */
    @Override
    public ResolveInfo resolveIntent(Intent intent, String type, long flags,
                                     int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(14, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0)
                    ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Has the same layout as getReceiverInfo and getServiceInfo; only the transaction code and the
     * CREATOR used on the reply differ. The code alone decides which lookup the service runs.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName component, long flags,
                                        int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(8, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the package name, flags and user in that order. A nonzero marker lets
     * PackageInfo.CREATOR read the rest of the reply; zero gives null.
     */
    @Override
    public PackageInfo getPackageInfo(String packageName, long flags,
                                      int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(packageName);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(5, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? PackageInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The boolean goes as an int, 1 for true and 0 for false, ahead of the two strings. The int
     * the service returns is passed back unchanged.
     */
    @Override
    public int setPackageEnabled(boolean enabled, String name, String settings,
                                 int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeInt(enabled ? 1 : 0);
            data.writeString(name);
            data.writeString(settings);
            data.writeInt(user);

            remote.transact(4, data, reply, 0);
            reply.readException();

            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends two strings and a user, and rebuilds the reply as a list of InstalledApp through its
     * CREATOR.
     */
    @Override
    public List getInstalledPackages(String name, String activity,
                                     int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeString(activity);
            data.writeInt(user);

            remote.transact(19, data, reply, 0);
            reply.readException();

            return reply.createTypedArrayList(InstalledApp.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Takes no user argument: only the permission name and the package name are sent, and the int
     * result comes back exactly as the service wrote it.
     */
    @Override
    public int checkPermission(String name, String packageName) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeString(packageName);

            remote.transact(30, data, reply, 0);
            reply.readException();

            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the name and flags only, with no user, and decodes a nullable PermissionGroupInfo from
     * the marker and the fields that follow.
     */
    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, long flags) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeLong(flags);

            remote.transact(22, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0)
                    ? PermissionGroupInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Decodes the reply as a list of ResolveInfo entries. It uses the same intent, type, flags and
     * user request layout as the other intent queries, but its own code.
     */
    @Override
    public List getPackageUidList(Intent intent, String type, long flags,
                                  int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(15, data, reply, 0);
            reply.readException();

            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Declares no checked exception, so the body sits inside catch Throwable and is rethrown
     * through sneakyThrow. A RemoteException from transact or readException reaches the caller
     * unchanged even though the signature does not list it.
     */
    @Override
    public ArrayList queryIntentReceivers(Intent intent, String type, long flags,
                                          int user)  {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
                // The intent is written by hand: an int 1 followed by its fields when it is
                // present, or a lone 0 when it is null, so the service can read it back as an
                // optional object.
                if (intent != null) {
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                }
                else {
                    data.writeInt(0);
                }
                data.writeString(type);
                data.writeLong(flags);
                data.writeInt(user);
                remote.transact(12, data, reply, 0);
                reply.readException();

                return reply.createTypedArrayList(ResolveInfo.CREATOR);
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns ActivityInfo, the type the platform also uses to describe receivers. A zero marker
     * yields null.
     */
    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, long flags,
                                        int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(6, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ActivityInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the component, flags and user, and rebuilds a ServiceInfo only when the reply marker
     * is nonzero.
     */
    @Override
    public ServiceInfo getServiceInfo(ComponentName component, long flags,
                                      int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(9, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ServiceInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Looks up a provider by its authority string rather than by component, then decodes a
     * nullable ProviderInfo the same way getProviderInfo does.
     */
    @Override
    public ProviderInfo getProviderInfoByAuthority(String authority, long flags,
                                                   int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(authority);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(24, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ProviderInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Writes the name, flags and user, and returns null or an ApplicationInfo depending on the int
     * marker at the start of the reply body.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String name, long flags,
                                              int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(25, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ApplicationInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Has the same request layout as resolveIntent but uses its own code; the reply is a single
     * nullable ResolveInfo.
     */
    @Override
    public ResolveInfo resolveActivity(Intent intent, String type, long flags,
                                       int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(11, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? ResolveInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends only the component and the user, with no flags, and returns the int setting unchanged.
     */
    @Override
    public int getComponentEnabledSetting(ComponentName component, int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeInt(user);

            remote.transact(34, data, reply, 0);
            reply.readException();

            return reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The id goes as a long before the user int. The reply is read as a nullable SessionInfo.
     */
    @Override
    public SessionInfo getSessionInfoById(long id, int user) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeLong(id);
            data.writeInt(user);

            remote.transact(17, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? SessionInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * readString returns null if the service wrote a null string, so a missing name shows up as
     * null rather than as an exception.
     */
    @Override
    public String getNameForUid(int uid) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeInt(uid);

            remote.transact(28, data, reply, 0);
            reply.readException();

            return reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Sends the name and flags without a user, and rebuilds a PermissionInfo only when the reply
     * marker is nonzero.
     */
    @Override
    public PermissionInfo getPermissionInfo(String name, long flags) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeLong(flags);

            remote.transact(20, data, reply, 0);
            reply.readException();

            return (reply.readInt() != 0) ? PermissionInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Unlike the other lookups here, this one writes user before flags. The service must read an
     * int and then a long in that order, or every field after them would be misread. The reply is
     * decoded as a nullable SessionInfo.
     */
    @Override
    public SessionInfo getInstalledAppInfo(String name, int user, long flags) throws RemoteException  {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            data.writeString(name);
            data.writeInt(user);
            data.writeLong(flags);

            remote.transact(26, data, reply, 0);
            reply.readException();

            return   (reply.readInt() != 0) ? SessionInfo.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Uses the same intent, type, flags and user layout as the other intent queries and decodes a
     * list of ResolveInfo.
     */
    @Override
    public List queryIntentProviders(Intent intent, String type, long flags,
                                     int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, intent);
            data.writeString(type);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(16, data, reply, 0);
            reply.readException();

            return reply.createTypedArrayList(ResolveInfo.CREATOR);
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Returns nothing, but it still waits for the reply and calls readException, so a failure the
     * service reports is thrown here.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName component, int enabled,
                                           long flags, int user) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("me.kang.virtual.x.server.IPackageManager");
            ServiceHelper.writeTypedObject(data, component);
            data.writeInt(enabled);
            data.writeLong(flags);
            data.writeInt(user);

            remote.transact(33, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows any throwable, including the checked RemoteException, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), which tells
        // the compiler the method ends there.
        throw (T) thrown;
    }
}
