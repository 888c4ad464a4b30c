/*
 * Serves the virtual package installer over Binder by decoding each incoming transaction code,
 * reading its arguments from the parcel in a fixed order, and passing them to the matching
 * PackageInstallerService method. Every handled code casts this to PackageInstallerService, so the
 * concrete subclass must be that service or the call throws ClassCastException. Replies always
 * begin with writeNoException, followed by the result when there is one. Code 11 handles uninstall
 * itself through a shared PackageUninstaller and reports the outcome to the caller through an
 * IntentSender.
 */
package app.ipc

import android.content.Intent
import android.content.IntentSender
import android.content.pm.IPackageInstallerCallback
import android.content.pm.PackageInstaller
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import app.applist.ParcelUtils
import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.AppRequest
import me.kang.virtual.x.server.IPackageInstaller
import virtual.pm.service.PackageInstallerService

abstract class PackageInstallerStub : Binder(), IPackageInstaller {
    /**
     * Returning this lets callers in the same process use the object directly, with no proxy.
     */
    override fun asBinder(): IBinder {
        return this
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Only codes in the user call range are checked against the descriptor, so
        // INTERFACE_TRANSACTION and other system codes skip the check. A mismatched token makes
        // enforceInterface throw SecurityException.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface("me.kang.virtual.x.server.IPackageInstaller")
        }
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                // Replies with the descriptor so a client can confirm which interface this binder
                // implements.
                reply!!.writeString("me.kang.virtual.x.server.IPackageInstaller")
                return true
            }

            1 -> {
                // Nullable parcelables arrive as an int flag followed by the object, and a flag of
                // 0 means null.
                val arg0: AppRequest?
                if (data.readInt() != 0) {
                    arg0 = AppRequest.CREATOR.createFromParcel(data)
                } else {
                    arg0 = null
                }
                val arg1 = data.readString()
                val arg2 = data.readInt()
                val _result = (this as PackageInstallerService).createSession(arg0, arg1, arg2)
                // The client reads the exception header before any result, so this must be written
                // first.
                reply!!.writeNoException()
                reply.writeInt(_result)
                return true
            }

            2 -> {
                val arg0 = data.readInt()
                val arg1: Bitmap?
                if (data.readInt() != 0) {
                    arg1 = Bitmap.CREATOR.createFromParcel(data)
                } else {
                    arg1 = null
                }
                (this as PackageInstallerService).setSessionAppIcon(arg0, arg1)
                reply!!.writeNoException()
                return true
            }

            3 -> {
                val arg0 = data.readInt()
                val arg1 = data.readString()
                (this as PackageInstallerService).setSessionAppLabel(arg0, arg1)
                reply!!.writeNoException()
                return true
            }

            4 -> {
                val arg0 = data.readInt()
                (this as PackageInstallerService).abandonSession(arg0)
                reply!!.writeNoException()
                return true
            }

            5 -> {
                val arg0 = data.readInt()
                val _result = (this as PackageInstallerService).getInstallerSession(arg0)
                reply!!.writeNoException()
                // Writes the returned interface's binder so the client can call the session
                // object.
                reply.writeStrongInterface(_result)
                return true
            }

            6 -> {
                val arg0 = data.readInt()
                val _result = (this as PackageInstallerService).getSessionInfo(arg0)
                reply!!.writeNoException()
                ParcelUtils.writeParcelable(reply, _result, 1)
                return true
            }

            7 -> {
                val arg0 = data.readInt()
                val _result = (this as PackageInstallerService).getSessionsForUser(arg0)
                reply!!.writeNoException()
                ParcelUtils.writeParcelable(reply, _result, 1)
                return true
            }

            8 -> {
                val arg0 = data.readString()
                val arg1 = data.readInt()
                val _result = (this as PackageInstallerService).getSessionsByPackage(arg0, arg1)
                reply!!.writeNoException()
                ParcelUtils.writeParcelable(reply, _result, 1)
                return true
            }

            9 -> {
                // asInterface gives the local callback object if it lives in this process,
                // otherwise a proxy around the binder.
                val arg0 = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder())
                val arg1 = data.readInt()
                val service = this as PackageInstallerService
                // Registration goes straight to the service's callback registry and is tagged with
                // the caller's user, while unregister goes through a service method.
                service.callbackRegistry.callbacks.register(arg0, VUserHandle(arg1))
                reply!!.writeNoException()
                return true
            }

            10 -> {
                val arg0 = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder())
                (this as PackageInstallerService).unregisterCallback(arg0)
                reply!!.writeNoException()
                return true
            }

            11 -> {
                val packageName = data.readString()
                // The value is read and thrown away only to move the read position forward, so the
                // IntentSender below is read from the right offset.
                data.readString()
                data.readInt()
                val arg3: IntentSender?
                if (data.readInt() != 0) {
                    arg3 = IntentSender.CREATOR.createFromParcel(data)
                } else {
                    arg3 = null
                }
                // This trailing int is also read and ignored.
                data.readInt()
                val service = this as PackageInstallerService
                // Lazy creation with a second check under the class lock, so two threads racing
                // here still end up sharing one PackageUninstaller.
                var uninstaller = PackageUninstaller.instance
                if (uninstaller == null) {
                    synchronized(PackageUninstaller::class.java) {
                        uninstaller = PackageUninstaller.instance
                        if (uninstaller == null) {
                            uninstaller = PackageUninstaller()
                            PackageUninstaller.instance = uninstaller
                        }
                    }
                }
                val uninstalled = uninstaller!!.uninstall(packageName)
                // The outcome is reported only if the caller supplied an IntentSender. Otherwise
                // the caller learns nothing, because the reply carries no result.
                if (arg3 != null) {
                    val intent = Intent()
                    intent.putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, packageName)
                    intent.putExtra(
                        PackageInstaller.EXTRA_STATUS,
                        if (uninstalled) PackageInstaller.STATUS_SUCCESS else PackageInstaller.STATUS_FAILURE
                    )
                    intent.putExtra(
                        PackageInstaller.EXTRA_STATUS_MESSAGE,
                        if (uninstalled) "DELETE_SUCCEEDED" else "DELETE_FAILED"
                    )
                    // The legacy status is 1 on success and -1 on failure. For example, a failed
                    // uninstall sends STATUS_FAILURE, "DELETE_FAILED" and -1.
                    intent.putExtra(
                        "android.content.pm.extra.LEGACY_STATUS",
                        if (uninstalled) 1 else -1
                    )
                    try {
                        // Sent with code 0 and no completion callback or handler. If sending
                        // fails, the error is only printed, and the transaction still replies
                        // without an exception.
                        arg3.sendIntent(service.context, 0, intent, null, null)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
                reply!!.writeNoException()
                return true
            }

            12 -> {
                val arg0 = data.readInt()
                // The boolean travels as an int, and any nonzero value means sealed.
                val arg1 = data.readInt() != 0
                (this as PackageInstallerService).setSessionSealed(arg0, arg1)
                reply!!.writeNoException()
                return true
            }

            13 -> {
                val _result = (this as PackageInstallerService).getAllSessions()
                reply!!.writeNoException()
                ParcelUtils.writeParcelable(reply, _result, 1)
                return true
            }
        }
        // Codes not handled above fall through to the default Binder handling.
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
