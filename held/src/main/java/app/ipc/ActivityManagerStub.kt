/*
 * Unpacks incoming Binder transactions for the virtual activity manager and passes each one to
 * ActivityManagerImpl, which must be the runtime class of this stub. onTransact first checks the
 * interface token. It then switches on the transaction code and reads the arguments from data in
 * the exact order the caller wrote them. It calls the matching method and writes writeNoException,
 * followed by any result, into reply. Booleans travel as an int 1 or 0, and nullable parcelables
 * as an int presence flag followed by the object. Codes 14 to 17, 27, 37, 39 and 49 work out their
 * answer here instead of forwarding one call, and unmatched codes go to Binder's default handling.
 */
package app.ipc

import android.app.IServiceConnection
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import app.process.ActivityManagerImpl
import app.process.ClientBinder
import app.process.ComponentRecord
import app.process.RecordRegistry
import app.service.ServiceLocator
import app.util.IntentUtils
import app.util.ParcelUtils
import app.virtual.VirtualCore
import me.kang.virtual.ipc.server.IActivityManager
import me.kang.virtual.remote.ClientRequest
import me.kang.virtual.remote.ParcelableData
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider

/**
 * Every matched branch casts this to ActivityManagerImpl, so an instance of any other subclass
 * fails with ClassCastException on its first handled call.
 */
abstract class ActivityManagerStub : Binder(), IActivityManager {
    /**
     * Returns the stub itself, so callers in the same process use this object directly rather than
     * through a proxy.
     */
    final override fun asBinder(): IBinder = this

    @Throws(RemoteException::class)
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        // Codes 1 through 0xFFFFFF are the user call range; for those the parcel must begin with
        // the same descriptor the proxy wrote, otherwise enforceInterface throws before any
        // argument is read. INTERFACE_TRANSACTION lies outside that range and is answered next
        // without the check.
        if (code in 1..0xFFFFFF) data.enforceInterface("me.kang.virtual.x.server.IActivityManager")
        if (code == IBinder.INTERFACE_TRANSACTION) {
            // Answers the descriptor query, so a caller can learn which interface this binder
            // serves.
            reply.writeString("me.kang.virtual.x.server.IActivityManager")
            return true
        }
        // Each branch must read fields in the same order and with the same types the proxy writes
        // them; reading one field too few or too many shifts every later value.
        when (code) {
            1 -> {
                val binder = data.readStrongBinder()
                val result = (this as ActivityManagerImpl).attachClient(binder)
                reply.writeNoException()
                // Booleans go back as 1 for true and 0 for false, here and in every other boolean
                // reply below.
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            2 -> {
                val readInt = data.readInt()
                val result = (this as ActivityManagerImpl).isClientPid(readInt)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            3 -> {
                val readInt = data.readInt()
                // The reply is whatever uid the implementation maps the given pid to, written back
                // unchanged.
                val uid = (this as ActivityManagerImpl).getUidForPid(readInt)
                reply.writeNoException()
                reply.writeInt(uid)
                return true
            }
            4 -> {
                val str = data.readString()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).killPackage(str, readInt)
                reply.writeNoException()
                return true
            }
            5 -> {
                val binder = data.readStrongBinder()
                val readInt = data.readInt()
                val readInt1 = data.readInt()
                val readInt2 = data.readInt()
                // A token followed by four ints, all forwarded in the order read; this call writes
                // no result.
                val readInt3 = data.readInt()
                (this as ActivityManagerImpl).reportActivityState(binder, readInt, readInt1, readInt2, readInt3)
                reply.writeNoException()
                return true
            }
            6 -> {
                // The typed-object helper reads what the matching write helper produced on the
                // caller side; the nullable cast lets a missing request through to submitRequest.
                val clientRequest = ParcelUtils.readTypedObject(data, ClientRequest.CREATOR) as ClientRequest?
                (this as ActivityManagerImpl).submitRequest(clientRequest)
                reply.writeNoException()
                return true
            }
            7 -> {
                val binder = data.readStrongBinder()
                // A presence int of 0 means the caller wrote no Intent, so nothing more is read
                // for it and null is passed on; any non-zero value means an Intent follows.
                val intent = if (data.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val binder1 = data.readStrongBinder()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).onActivityCreated(binder, intent, binder1, readInt)
                reply.writeNoException()
                return true
            }
            8 -> {
                val binder = data.readStrongBinder()
                val intent = if (data.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                // Any non-zero int decodes as true.
                val flag = data.readInt() != 0
                val readInt = data.readInt()
                (this as ActivityManagerImpl).onActivityUpdated(binder, intent, flag, readInt)
                reply.writeNoException()
                return true
            }
            9 -> {
                val str = data.readString()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).stopPackage(str, readInt)
                reply.writeNoException()
                return true
            }
            10 -> {
                val str = data.readString()
                val result = (this as ActivityManagerImpl).isProcessRunning(str)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            11 -> {
                // Either array comes back null if the caller wrote a null array, and both are
                // passed to startActivities as read.
                val intents = data.createTypedArray(Intent.CREATOR)
                val strings = data.createStringArray()
                val binder = data.readStrongBinder()
                val bundle = if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val readInt = data.readInt()
                val startActivities = (this as ActivityManagerImpl).startActivities(intents, strings, binder, bundle, readInt)
                reply.writeNoException()
                // The int from startActivities is written back without interpretation.
                reply.writeInt(startActivities)
                return true
            }
            12 -> {
                val intent = ParcelUtils.readTypedObject(data, Intent.CREATOR) as Intent?
                val activityInfo = if (data.readInt() != 0) {
                    ActivityInfo.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val binder = data.readStrongBinder()
                val bundle = if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val str = data.readString()
                val readInt = data.readInt()
                val readInt1 = data.readInt()
                // Seven arguments in wire order: Intent, optional ActivityInfo, token, optional
                // Bundle, a string and two ints.
                val startActivity = (this as ActivityManagerImpl).startActivity(intent, activityInfo, binder, bundle, str, readInt, readInt1)
                reply.writeNoException()
                reply.writeInt(startActivity)
                return true
            }
            13 -> {
                val packageName = data.readString()
                val readInt = data.readInt()
                val flag = data.readInt() != 0
                val result = (this as ActivityManagerImpl).isPackageRunning(packageName, readInt, flag)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            14 -> {
                val impl = this as ActivityManagerImpl
                val addonManager = ServiceLocator.get(AddonManager::class.java) as AddonManager
                // 100 minus the number of tracked processes
                val free = 100 - impl.processes.size
                reply.writeNoException()
                // Example: with 3 entries in processes the reply is 97; the value drops below zero
                // once more than 100 processes are tracked.
                reply.writeInt(free)
                return true
            }
            15 -> {
                // Codes 15 and 16 report the pid and uid of the process running this stub, not
                // those of the caller.
                val myPid = android.os.Process.myPid()
                reply.writeNoException()
                reply.writeInt(myPid)
                return true
            }
            16 -> {
                val myUid = android.os.Process.myUid()
                reply.writeNoException()
                reply.writeInt(myUid)
                return true
            }
            17 -> {
                // The name goes to the companion-level indexOfProcess; a result of -1 means no
                // match and gives 0, while any other index gives 1.
                val found = if (ActivityManagerImpl.indexOfProcess(data.readString()) != -1) 1 else 0
                reply.writeNoException()
                reply.writeInt(found)
                return true
            }
            18 -> {
                (this as ActivityManagerImpl).killAllProcesses()
                reply.writeNoException()
                return true
            }
            19 -> {
                val readInt = data.readInt()
                val processName = (this as ActivityManagerImpl).getProcessName(readInt)
                reply.writeNoException()
                // A null process name is written as a null string, and the caller reads it back as
                // null.
                reply.writeString(processName)
                return true
            }
            20 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                (this as ActivityManagerImpl).registerProcessToken(readInt, binder)
                reply.writeNoException()
                // After registering the token the reply is always 0.
                reply.writeInt(0)
                return true
            }
            21 -> {
                val binder = data.readStrongBinder()
                val binder1 = data.readStrongBinder()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).linkActivity(binder, binder1, readInt)
                reply.writeNoException()
                return true
            }
            22 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                (this as ActivityManagerImpl).removeActivityToken(readInt, binder)
                reply.writeNoException()
                return true
            }
            23 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                // True only when the implementation holds this token for the given int.
                val result = (this as ActivityManagerImpl).containsActivityToken(readInt, binder)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            24 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                (this as ActivityManagerImpl).addActivityToken(readInt, binder)
                reply.writeNoException()
                return true
            }
            25 -> {
                val binder = data.readStrongBinder()
                (this as ActivityManagerImpl).releaseClient(binder)
                reply.writeNoException()
                return true
            }
            26 -> {
                val readString = data.readString()
                val readString2 = data.readString()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).killProcess(readString, readString2, readInt)
                reply.writeNoException()
                return true
            }
            27 -> {
                val intent = ParcelUtils.readTypedObject(data, Intent.CREATOR) as Intent?
                if (intent == null) {
                    // With no Intent the call succeeds with an empty reply and nothing is
                    // broadcast.
                    reply.writeNoException()
                    return true
                }
                // Drop the explicit target before re-broadcasting through the host context
                intent.setPackage(null)
                intent.setComponent(null)
                // The cleared intent goes to wrapBroadcast with -1, and the intent it returns, not
                // the original, is sent from the host Context.
                val intent3 = IntentUtils.wrapBroadcast(-1, intent)
                (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).getContext()
                    .sendBroadcast(intent3)
                reply.writeNoException()
                return true
            }
            28 -> {
                val componentName = ParcelUtils.readTypedObject(data, ComponentName.CREATOR) as ComponentName?
                val binder = data.readStrongBinder()
                val readInt = data.readInt()
                val notification = if (data.readInt() != 0) {
                    Notification.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val flag = data.readInt() != 0
                val readInt1 = data.readInt()
                (this as ActivityManagerImpl).setServiceForeground(componentName, binder, readInt, notification, flag, readInt1)
                reply.writeNoException()
                return true
            }
            29 -> {
                val binder = data.readStrongBinder()
                val parcelable = (this as ActivityManagerImpl).getTokenRecord(binder)
                reply.writeNoException()
                // Writing the record as a typed object keeps the reply well formed even when the
                // lookup returns null.
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            30 -> {
                val intent = ParcelUtils.readTypedObject(data, Intent.CREATOR) as Intent?
                data.readString()
                // The string before this int is read only to move past it; without that read the
                // int would be taken from the wrong position.
                val readInt = data.readInt()
                val parcelable = (this as ActivityManagerImpl).resolveService(readInt, intent)
                reply.writeNoException()
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            31 -> {
                val readInt = data.readInt()
                val providerInfo = if (data.readInt() != 0) {
                    ProviderInfo.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                val binder = (this as ActivityManagerImpl).acquireProvider(readInt, providerInfo)
                reply.writeNoException()
                // The provider binder may be null, and writeStrongBinder then writes an empty
                // binder that the caller reads back as null.
                reply.writeStrongBinder(binder)
                return true
            }
            32 -> {
                val readInt = data.readInt()
                val parcelable = (this as ActivityManagerImpl).getProcessRecord(readInt)
                reply.writeNoException()
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            33 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                val packageName = (this as ActivityManagerImpl).getPackageForToken(readInt, binder)
                reply.writeNoException()
                reply.writeString(packageName)
                return true
            }
            34 -> {
                // asInterface yields null for a null binder, the local object for an in-process
                // connection, and a proxy otherwise.
                val connection = IServiceConnection.Stub.asInterface(data.readStrongBinder())
                // The trailing int is consumed but not given to unbindService.
                data.readInt()
                val result = (this as ActivityManagerImpl).unbindService(connection)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            35 -> {
                val intent = ParcelUtils.readTypedObject(data, Intent.CREATOR) as Intent?
                data.readString()
                val readInt = data.readInt()
                val binder = (this as ActivityManagerImpl).peekService(readInt, intent)
                reply.writeNoException()
                reply.writeStrongBinder(binder)
                return true
            }
            36 -> {
                val parcelableData = ParcelUtils.readTypedObject(data, ParcelableData.CREATOR) as ParcelableData?
                val readInt = data.readInt()
                (this as ActivityManagerImpl).deliverData(parcelableData, readInt)
                reply.writeNoException()
                return true
            }
            37 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                // Two lookups in the same registry and for the same int: first the record for the
                // token, then the record for that record's callerToken.
                val records: RecordRegistry = (this as ActivityManagerImpl).records
                val record: ComponentRecord? = records.find(readInt, binder)
                // Package of the record that the token's record points back to
                val callerRecord: ComponentRecord? = if (record == null) {
                    null
                } else {
                    records.find(readInt, record.callerToken)
                }
                // Example: token T maps to record R whose callerToken is C; if C has a record, its
                // info.packageName is sent, and if T or C has none the reply is a null string.
                var packageName: String? = null
                if (callerRecord != null) {
                    packageName = callerRecord.info.packageName
                }
                reply.writeNoException()
                reply.writeString(packageName)
                return true
            }
            38 -> {
                // The two leading binders and the string after the Intent are read only to keep
                // later fields aligned; bindService receives just the Intent, the connection and
                // the last two ints.
                data.readStrongBinder()
                data.readStrongBinder()
                val intent = if (data.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                data.readString()
                val connection = IServiceConnection.Stub.asInterface(data.readStrongBinder())
                val readInt = data.readInt()
                val readInt1 = data.readInt()
                val result = (this as ActivityManagerImpl).bindService(intent, connection, readInt, readInt1)
                reply.writeNoException()
                reply.writeInt(result)
                return true
            }
            39 -> {
                // The check is true only when readStrongBinder returns the local object itself,
                // that is, when the caller's binder lives in this process; a proxy from another
                // process or a null binder gives 0.
                val isClient = data.readStrongBinder() is ClientBinder
                reply.writeNoException()
                reply.writeInt(if (isClient) 1 else 0)
                return true
            }
            40 -> {
                val readInt = data.readInt()
                val pid = (this as ActivityManagerImpl).getPidForUid(readInt)
                reply.writeNoException()
                reply.writeInt(pid)
                return true
            }
            41 -> {
                val readInt = data.readInt()
                val packages = (this as ActivityManagerImpl).getPackagesForPid(readInt)
                reply.writeNoException()
                // writeStringList marks a null list so that the caller reads null back.
                reply.writeStringList(packages)
                return true
            }
            42 -> {
                val readInt = data.readInt()
                val packageName = (this as ActivityManagerImpl).getPackageForPid(readInt)
                reply.writeNoException()
                reply.writeString(packageName)
                return true
            }
            43 -> {
                val readString = data.readString()
                val readString2 = data.readString()
                val readInt = data.readInt()
                // Two strings and an int go to findProcess in wire order, and its record, possibly
                // null, is written as a typed object.
                val parcelable = (this as ActivityManagerImpl).findProcess(readString, readString2, readInt)
                reply.writeNoException()
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            44 -> {
                val readString = data.readString()
                val readInt = data.readInt()
                val readInt1 = data.readInt()
                val readInt2 = data.readInt()
                // A process name and three ints are passed in the order read, and the returned
                // record goes back as a typed object.
                val parcelable = (this as ActivityManagerImpl).startProcess(readString, readInt, readInt1, readInt2)
                reply.writeNoException()
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            45 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                val parcelable = (this as ActivityManagerImpl).getActivityRecord(readInt, binder)
                reply.writeNoException()
                ParcelUtils.writeTypedObject(reply, parcelable, 1)
                return true
            }
            46 -> {
                val readString = data.readString()
                val readInt = data.readInt()
                (this as ActivityManagerImpl).clearPackage(readString, readInt)
                reply.writeNoException()
                return true
            }
            47 -> {
                val flag = data.readInt() != 0
                val readString = data.readString()
                val readInt = data.readInt()
                val readInt1 = data.readInt()
                val result = (this as ActivityManagerImpl).checkPermission(flag, readString, readInt, readInt1)
                reply.writeNoException()
                // The int from checkPermission is returned as is, after the flag, string and two
                // ints it was given.
                reply.writeInt(result)
                return true
            }
            48 -> {
                // The leading binder and the string after the Intent are skipped; only the Intent
                // and the int reach stopService.
                data.readStrongBinder()
                val intent = if (data.readInt() != 0) {
                    Intent.CREATOR.createFromParcel(data)
                } else {
                    null
                }
                data.readString()
                val readInt = data.readInt()
                val result = (this as ActivityManagerImpl).stopService(readInt, intent)
                reply.writeNoException()
                reply.writeInt(result)
                return true
            }
            49 -> {
                val componentName = ParcelUtils.readTypedObject(data, ComponentName.CREATOR) as ComponentName?
                val binder = data.readStrongBinder()
                val readInt = data.readInt()
                // This second int is read only to move past it.
                data.readInt()
                val impl = this as ActivityManagerImpl
                // Stays 0 unless a matching client is found; for example, a client with userId 0
                // gives 1 for an int of 0 or -1, and 0 for an int of 10.
                var stopped = 0
                // The check and the stop run while holding the impl's monitor, so they are not
                // interleaved with other blocks that lock the same instance.
                synchronized(impl) {
                    // A null binder leaves client null and the reply 0; the cast needs the
                    // in-process ClientBinder object, and a binder of any other type makes it
                    // throw.
                    val client = binder as ClientBinder?
                    // Only acts when the binder belongs to the given user, or for user -1
                    if (client != null && (client.userId == readInt || readInt == -1)) {
                        // Once the user check passes, componentName must be non-null, since a null
                        // one throws NullPointerException here.
                        impl.stopServiceRecord(client, componentName!!)
                        stopped = 1
                    }
                }
                reply.writeNoException()
                reply.writeInt(stopped)
                return true
            }
            50 -> {
                val readInt = data.readInt()
                val binder = data.readStrongBinder()
                val componentName = (this as ActivityManagerImpl).getComponentForToken(readInt, binder)
                reply.writeNoException()
                // The component, possibly null, goes back as a typed object.
                ParcelUtils.writeTypedObject(reply, componentName, 1)
                return true
            }
            51 -> {
                val readString = data.readString()
                val flag = data.readInt() != 0
                val readInt = data.readInt()
                (this as ActivityManagerImpl).setPackageEnabled(readString, flag, readInt)
                reply.writeNoException()
                return true
            }
            52 -> {
                val readString = data.readString()
                val readInt = data.readInt()
                // True when the implementation reports the package as launched for the given int.
                val result = (this as ActivityManagerImpl).isPackageLaunched(readString, readInt)
                reply.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
        }
        // Unmatched codes fall through to Binder.onTransact, which handles the standard system
        // codes and returns false for anything else.
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        const val defaultFlags: Int = 0
    }
}
