/*
 * Client side of a Binder interface: each call that reaches the server packs its arguments into a
 * request Parcel, sends it on the held IBinder with a fixed transaction code, and reads the reply.
 * Nearly every transacting method follows the same path: obtain two pooled parcels, write the
 * interface descriptor and then the arguments in a fixed order, call transact synchronously, let
 * readException rethrow any server-side exception, decode the result, and recycle both parcels in
 * finally. The only shared state is the final remote binder, so calls from different threads use
 * separate parcels. A few interface methods reuse another method's transaction, and two throw
 * RemoteException without contacting the server.
 */
package app.ipc;

import android.os.IBinder;

import me.kang.virtual.remote.ClientRequest;
import me.kang.virtual.remote.ParcelableData;
import me.kang.virtual.remote.ProcessInfo;
import me.kang.virtual.remote.ResolvedService;
import me.kang.virtual.remote.SessionInfo;
import me.kang.virtual.x.server.IActivityManager;

/**
 * Implements IActivityManager by turning each method into a transaction on one remote binder; the
 * request layout written here must match, field for field and in order, what the server reads for
 * the same code.
 */
public final class ActivityManagerProxy2 implements IActivityManager {

    /**
     * Every transaction in this class goes through this binder, and asBinder hands out the same
     * object; it is set once in the constructor and never replaced.
     */
    public final IBinder remote;

    /**
     * The binder is stored as given with no null check, so a null binder surfaces only later, as a
     * NullPointerException on the first transact call.
     */
    public ActivityManagerProxy2(IBinder binder) {
        this.remote = binder;
    }

    /**
     * Code 32 sends the pid and gets back an optional ProcessInfo, which is null when the server
     * reports none.
     */
    @Override
    public final ProcessInfo getProcessInfo(int pid) throws android.os.RemoteException {
        // Request and reply come from the Parcel pool and must go back through recycle; the
        // finally block below does that on every exit path, including when transact or
        // readException throws.
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        ProcessInfo result;
        try {

            // The server checks this descriptor before it reads any arguments, so it must be
            // written first and must be the same string the server expects; a mismatch makes the
            // server reject the call.
            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(pid);

            // Flag 0 makes this a two-way call: the thread blocks until the server has written the
            // reply into parcel1.
            remote.transact(32, parcel0, parcel1, 0);

            // readException consumes the status header at the start of the reply and rethrows an
            // exception the server recorded, so it has to run before any result field is read, or
            // the reads would start at the wrong position.
            parcel1.readException();

            // The reply carries a presence flag before the object: a reply of 0 (no exception), 1,
            // then the ProcessInfo fields yields an object, while 0, 0 yields null. Any nonzero
            // flag counts as present.
            if (parcel1.readInt() != 0) {
                result = me.kang.virtual.remote.ProcessInfo.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            // The result has already been fully built from parcel1 at this point, so returning the
            // parcels to the pool does not affect the returned object.
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Returns the wrapped binder itself, so code that receives this proxy can pass the underlying
     * binder on or compare it.
     */
    @Override
    public final android.os.IBinder asBinder() {

        return remote;
    }

    /**
     * Code 42 returns whatever string the server wrote, which may be null when the server wrote a
     * null string.
     */
    @Override
    public final java.lang.String getProcessName(int pid) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        java.lang.String result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(pid);

            remote.transact(42, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readString();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 46 has no return value, but the reply is still read so a server-side exception reaches
     * the caller as an exception here instead of being lost.
     */
    @Override
    public final void forceStopPackage(java.lang.String packageName, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            // String first, then the int: the server reads in the same order, so swapping these
            // writes would misread both values.
            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            remote.transact(46, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 4 takes the same package-name and user-id request as forceStopPackage and killPackage;
     * only the transaction code tells the three apart on the server.
     */
    @Override
    public final void unregisterPackage(java.lang.String packageName, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            remote.transact(4, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 22 sends an int token together with a binder reference; writeStrongBinder passes the
     * binder itself across processes, so the server receives a handle to this same object, not a
     * copy.
     */
    @Override
    public final void setServiceToken(int serviceToken, android.os.IBinder serviceBinder) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(serviceToken);

            parcel0.writeStrongBinder(serviceBinder);

            remote.transact(22, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 3 returns the server's int unchanged; this proxy gives its values no meaning.
     */
    @Override
    public final int getUidState(int uid) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        int result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(uid);

            remote.transact(3, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readInt();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 45 sends user id and token and decodes an optional ComponentName with the same presence
     * flag as getProcessInfo, returning null when the flag is 0.
     */
    @Override
    public final android.content.ComponentName getComponentForToken(int userId, android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        android.content.ComponentName result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(userId);

            parcel0.writeStrongBinder(token);

            remote.transact(45, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = android.content.ComponentName.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 1 turns the reply int into a boolean by testing nonzero, so 1 and 2 both give true and
     * only 0 gives false.
     */
    @Override
    public final boolean isActivityAlive(android.os.IBinder aliveIBinder) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(aliveIBinder);

            remote.transact(1, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Codes 20 and 23 (isTokenRegistered) use the identical int-plus-binder request and boolean
     * reply; keep the codes distinct when editing either.
     */
    @Override
    public final boolean isBindingActive(int serviceToken, android.os.IBinder serviceBinder) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(serviceToken);

            parcel0.writeStrongBinder(serviceBinder);

            remote.transact(20, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 31 sends user id and provider info and returns a binder from the reply;
     * readStrongBinder gives null when the server wrote a null binder, so callers must handle
     * null.
     */
    @Override
    public final android.os.IBinder getContentProviderHolder(int userId, android.content.pm.ProviderInfo providerInfo) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        android.os.IBinder result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(userId);

            // writeTypedObject writes a 0 marker for a null object, or 1 followed by the object's
            // fields, so a null ProviderInfo is sent and the server sees null.
            parcel0.writeTypedObject(providerInfo, 0);

            remote.transact(31, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readStrongBinder();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 33 and getPackageNameForToken (code 37) share the int-then-binder request and string
     * reply; they differ only by code.
     */
    @Override
    public final java.lang.String getCallingPackage(int type, android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        java.lang.String result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(type);

            parcel0.writeStrongBinder(token);

            remote.transact(33, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readString();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 50 uses the presence-flag encoding and returns null when the server sends no component
     * for the task.
     */
    @Override
    public final android.content.ComponentName getTaskTopComponent(int taskId, android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        android.content.ComponentName result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(taskId);

            parcel0.writeStrongBinder(token);

            remote.transact(50, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = android.content.ComponentName.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    @Override
    public final boolean isTokenRegistered(int serviceToken, android.os.IBinder serviceBinder) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(serviceToken);

            parcel0.writeStrongBinder(serviceBinder);

            remote.transact(23, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 52 sends package and user id; the reply int is true when nonzero.
     */
    @Override
    public final boolean isPackageSuspended(java.lang.String packageName, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            remote.transact(52, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    @Override
    public final java.lang.String getPackageNameForToken(int type, android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        java.lang.String result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(type);

            parcel0.writeStrongBinder(token);

            remote.transact(37, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readString();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 29 sends only the token and returns an optional ParcelableData, null when the reply's
     * presence flag is 0.
     */
    @Override
    public final ParcelableData getConfigurationForToken(android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        ParcelableData result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(token);

            remote.transact(29, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = me.kang.virtual.remote.ParcelableData.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 36 writes the config object before the task id; a null config is sent as the 0 marker
     * of writeTypedObject.
     */
    @Override
    public final void setTaskConfiguration(ParcelableData config, int taskId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeTypedObject(config, 0);

            parcel0.writeInt(taskId);

            remote.transact(36, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 43 writes the two strings and then the flags int in that order, and returns an optional
     * ResolvedService that is null when the flag is 0.
     */
    @Override
    public final me.kang.virtual.remote.ResolvedService resolveService(java.lang.String serviceInfo, java.lang.String resolvedType, int flags) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        ResolvedService result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(serviceInfo);

            parcel0.writeString(resolvedType);

            parcel0.writeInt(flags);

            remote.transact(43, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = me.kang.virtual.remote.ResolvedService.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 2 returns true for any nonzero reply int; isUserRunning below sends this same
     * transaction.
     */
    @Override
    public final boolean isUserUnlocked(int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(userId);

            remote.transact(2, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 28 writes six values in a fixed order: component, token, id, notification, remove flag,
     * extra. Both typed objects may be null and are then sent as the 0 marker.
     */
    @Override
    public final void setForegroundNotification(android.content.ComponentName component, android.os.IBinder token, int id, android.app.Notification notification, boolean remove, int extra) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeTypedObject(component, 0);

            parcel0.writeStrongBinder(token);

            parcel0.writeInt(id);

            parcel0.writeTypedObject(notification, 0);

            // Parcel booleans travel as ints here: true becomes 1 and false becomes 0, which the
            // server reads back with a nonzero test.
            int i;
            if (remove) {
                i = 1;
            }

            else {
                i = 0;
            }
            parcel0.writeInt(i);

            parcel0.writeInt(extra);

            remote.transact(28, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 40 sends one int and returns the server's int unchanged.
     */
    @Override
    public final int getCurrentUserId(int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        int result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(userId);

            remote.transact(40, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readInt();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 41 builds the list from the reply with createStringArrayList, which returns null when
     * the server wrote a negative length, for example for a null list, so the result can be null
     * as well as empty.
     */
    @Override
    public final java.util.ArrayList getRunningPackages(int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        java.util.ArrayList result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(userId);

            remote.transact(41, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.createStringArrayList();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 44 writes package name, task id, type and user id in that order and returns an optional
     * SessionInfo, null when the flag is 0.
     */
    @Override
    public final me.kang.virtual.remote.SessionInfo getTaskDescription(java.lang.String packageName, int taskId, int type, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        SessionInfo result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeInt(taskId);

            parcel0.writeInt(type);

            parcel0.writeInt(userId);

            remote.transact(44, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = me.kang.virtual.remote.SessionInfo.CREATOR.createFromParcel(parcel1);
            }

            else {
                result = null;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 9 uses the same request shape as forceStopPackage (46) and unregisterPackage (4); the
     * server tells them apart only by the code.
     */
    @Override
    public final void killPackage(java.lang.String packageName, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            remote.transact(9, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 13 appends the boolean as 1 or 0 after package and user id; isAppRunning below sends
     * this same transaction with its foreground argument in that slot.
     */
    @Override
    public final boolean isPackageInstalledForUser(java.lang.String packageName, int userId, boolean nullable) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            int i;
            if (nullable) {
                i = 1;
            }

            else {
                i = 0;
            }
            parcel0.writeInt(i);

            remote.transact(13, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 10 sends only the package name and returns true for any nonzero reply int.
     */
    @Override
    public final boolean isPackageEnabled(java.lang.String packageName) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        boolean result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            remote.transact(10, parcel0, parcel1, 0);

            parcel1.readException();

            if (parcel1.readInt() != 0) {
                result = true;
            }

            else {
                result = false;
            }
            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 6 sends one typed object; a null request is sent as the 0 marker and reaches the server
     * as null.
     */
    @Override
    public final void registerObserver(ClientRequest request) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeTypedObject(request, 0);

            remote.transact(6, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 21 writes the two binders in order, outer then inner, before the flags int; swapping
     * them would swap their roles on the server.
     */
    @Override
    public final void bindTokens(android.os.IBinder outerToken, android.os.IBinder innerToken, int flags) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(outerToken);

            parcel0.writeStrongBinder(innerToken);

            parcel0.writeInt(flags);

            remote.transact(21, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 24 writes the state int before the token, the reverse of the binder-first order some
     * other calls use.
     */
    @Override
    public final void setTokenState(int state, android.os.IBinder token) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeInt(state);

            parcel0.writeStrongBinder(token);

            remote.transact(24, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 26 sends two strings then the user id; either string may be null and is sent as a null
     * string.
     */
    @Override
    public final void grantPackagePermission(java.lang.String packageName, java.lang.String classLoader, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            parcel0.writeString(classLoader);

            parcel0.writeInt(userId);

            remote.transact(26, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 7 writes caller token, intent, outer token and flags in that order; a null intent is
     * sent as the 0 marker.
     */
    @Override
    public final void startActivityForToken(android.os.IBinder callerToken, android.content.Intent intent, android.os.IBinder outerToken, int flags) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(callerToken);

            parcel0.writeTypedObject(intent, 0);

            parcel0.writeStrongBinder(outerToken);

            parcel0.writeInt(flags);

            remote.transact(7, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 5 sends one binder and four ints in left, top, right, bottom order;
     * serviceDoneExecuting below fills these same four slots with its own arguments.
     */
    @Override
    public final void setWindowBounds(android.os.IBinder token, int left, int top, int right, int bottom) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(token);

            parcel0.writeInt(left);

            parcel0.writeInt(top);

            parcel0.writeInt(right);

            parcel0.writeInt(bottom);

            remote.transact(5, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 51 sends package, the boolean as 1 or 0, then user id.
     */
    @Override
    public final void setPackageHidden(java.lang.String packageName, boolean system, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeString(packageName);

            int i;
            if (system) {
                i = 1;
            }

            else {
                i = 0;
            }
            parcel0.writeInt(i);

            parcel0.writeInt(userId);

            remote.transact(51, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 11 returns the server's int result unchanged.
     */
    @Override
    public final int startActivities(android.content.Intent[] intents, java.lang.String[] strings, android.os.IBinder iBinder, android.os.Bundle bundle, int extra) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        int result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            // writeTypedArray and writeStringArray each write a length first and write -1 for a
            // null array, so a null array reaches the server as null, not as an empty array.
            parcel0.writeTypedArray(intents, 0);

            parcel0.writeStringArray(strings);

            parcel0.writeStrongBinder(iBinder);

            parcel0.writeTypedObject(bundle, 0);

            parcel0.writeInt(extra);

            remote.transact(11, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readInt();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 12 sends seven values in fixed order: intent, activity info, binder, bundle, package
     * name, type, user id. Any of the objects may be null and is then marked as absent; the int
     * reply is returned unchanged.
     */
    @Override
    public final int startActivity(android.content.Intent intent, android.content.pm.ActivityInfo activityInfo, android.os.IBinder iBinder, android.os.Bundle bundle, java.lang.String packageName, int type, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        int result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeTypedObject(intent, 0);

            parcel0.writeTypedObject(activityInfo, 0);

            parcel0.writeStrongBinder(iBinder);

            parcel0.writeTypedObject(bundle, 0);

            parcel0.writeString(packageName);

            parcel0.writeInt(type);

            parcel0.writeInt(userId);

            remote.transact(12, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readInt();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 8 sends binder, intent, the boolean as 1 or 0, and user id; publishService below sends
     * this same transaction.
     */
    @Override
    public final void broadcastIntent(android.os.IBinder iBinder, android.content.Intent intent, boolean nullable, int userId) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();


        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            parcel0.writeStrongBinder(iBinder);

            parcel0.writeTypedObject(intent, 0);

            int i;
            if (nullable) {
                i = 1;
            }

            else {
                i = 0;
            }
            parcel0.writeInt(i);

            parcel0.writeInt(userId);

            remote.transact(8, parcel0, parcel1, 0);

            parcel1.readException();

        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }

    /**
     * Code 47 writes the boolean first, as 1 or 0, then package name, user id and uid, and returns
     * the server's int unchanged.
     */
    @Override
    public final int checkPermissionForPackage(boolean flag, java.lang.String packageName, int userId, int uid) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();

        int result;
        try {

            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");

            int i;
            if (flag) {
                i = 1;
            }

            else {
                i = 0;
            }
            parcel0.writeInt(i);

            parcel0.writeString(packageName);

            parcel0.writeInt(userId);

            parcel0.writeInt(uid);

            remote.transact(47, parcel0, parcel1, 0);

            parcel1.readException();

            result = parcel1.readInt();

            return result;
        } finally {
            parcel1.recycle();

            parcel0.recycle();

        }
    }




    // The calls app.process.ActivityManagerProxy2 makes under their interface names; where one is
    // the same transaction as a call above (same code and arguments), it goes through that call.

    @Override
    public final android.os.IBinder acquireProvider(int userId, android.content.pm.ProviderInfo info) throws android.os.RemoteException {
        // Sends code 31 with the same user id and provider info layout, so the result and its null
        // case are exactly those of getContentProviderHolder.
        return getContentProviderHolder(userId, info);
    }

    /**
     * Sends code 13, with foreground written as the trailing 1 or 0, and returns true when the
     * reply int is nonzero.
     */
    @Override
    public final boolean isAppRunning(java.lang.String packageName, int userId, boolean foreground) throws android.os.RemoteException {
        return isPackageInstalledForUser(packageName, userId, foreground);
    }

    /**
     * Sends code 2 with the user id; the boolean comes from the nonzero test in isUserUnlocked.
     */
    @Override
    public final boolean isUserRunning(int userId) throws android.os.RemoteException {
        return isUserUnlocked(userId);
    }

    /**
     * Sends code 5, filling its slots by position: type becomes the second value, startId the
     * third, res the fourth and userId the fifth, after the token.
     */
    @Override
    public final void serviceDoneExecuting(android.os.IBinder token, int type, int startId, int res, int userId) throws android.os.RemoteException {
        setWindowBounds(token, type, startId, res, userId);
    }

    /**
     * Sends code 8, writing rebind as the 1 or 0 flag between the intent and the user id.
     */
    @Override
    public final void publishService(android.os.IBinder token, android.content.Intent intent, boolean rebind, int userId) throws android.os.RemoteException {
        broadcastIntent(token, intent, rebind, userId);
    }

    /**
     * Code 17 follows the same obtain, write, transact, readException, read and recycle steps as
     * the longer methods above, only written more compactly; the reply int is true when nonzero.
     */
    @Override
    public final boolean isVirtualProcess(java.lang.String processName) throws android.os.RemoteException {
        android.os.Parcel parcel0 = android.os.Parcel.obtain();
        android.os.Parcel parcel1 = android.os.Parcel.obtain();
        try {
            parcel0.writeInterfaceToken("me.kang.virtual.x.server.IActivityManager");
            parcel0.writeString(processName);
            remote.transact(17, parcel0, parcel1, 0);
            parcel1.readException();
            return parcel1.readInt() != 0;
        } finally {
            parcel1.recycle();
            parcel0.recycle();
        }
    }

    // Stand-in: the virtual engine's transactions for these two are not in this build; the call
    // fails as a failed transaction does, which the callers turn into their error.
    @Override
    public final int requestForHost(java.lang.String hostPackage, java.lang.String name, int first, int second) throws android.os.RemoteException {
        // No parcels are obtained, so nothing needs recycling; callers get the same checked
        // exception type a failed transact would raise.
        throw new android.os.RemoteException("requestForHost: no such transaction in this build");
    }

    /**
     * Like requestForHost, this throws before any parcel is obtained, so callers see a
     * RemoteException and never receive a ProviderRecord.
     */
    @Override
    public final me.kang.virtual.remote.ProviderRecord getContentProvider(java.lang.String packageName, java.lang.String processName, int userId) throws android.os.RemoteException {
        throw new android.os.RemoteException("getContentProvider: no such transaction in this build");
    }
}
