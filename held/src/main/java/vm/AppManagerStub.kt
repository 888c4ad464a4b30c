/*
 * Decodes incoming Binder transactions for the app manager interface. It checks the interface
 * token, reads each code's arguments from the Parcel in a fixed order, calls the handling code and
 * writes a status header and result to the reply. Most codes cast this to AppManagerService, so
 * the stub only works when that is the concrete subclass. Codes 6, 8, 9 and 19 skip that cast and
 * read PackageCache or PackageSetting directly. The argument order for each code must match what
 * the sending side writes, or fields are misread.
 */
package vm

import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.ResultReceiver
import app.process.ActivityManagerImpl
import me.kang.virtual.remote.InstallOptions
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.ipc.IAppManager
import me.kang.virtual.x.addon.PluginHelper
import me.kang.virtual.x.server.pm.PackageSetting
import me.kang.virtual.x.server.pm.parse.ParsedPackage
import packages.PackageCache
import app.applist.ParcelUtils
import app.ipc.AppManagerService
import util.NativeCleaner

abstract class AppManagerStub() : IAppManager, Binder() {
    override fun asBinder(): IBinder {
        return this
    }

    override
    fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes 1 through 0x00FFFFFF are the user call range, and each must carry this descriptor.
        // enforceInterface throws SecurityException on a mismatch before any argument is read.
        if (code in 1..0x00FFFFFF) {
            data.enforceInterface("me.kang.virtual.x.IAppManager")
        }
        // INTERFACE_TRANSACTION lies outside that range, so it skips the check and only answers
        // with the descriptor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("me.kang.virtual.x.IAppManager")
            return true
        }
        when (code) {
            1 -> {
                val packageName = data.readString()
                val isAppRunning = (this as AppManagerService).isAppRunning(packageName)
                // A reply here starts with writeNoException so the reader finds no error, and a
                // boolean result follows as 1 or 0.
                reply!!.writeNoException()
                reply.writeInt(if (isAppRunning) 1 else 0)
                return true
            }
            2 -> {
                val userId = data.readString()
                val list: List<InstalledAppInfo?> = (this as AppManagerService).getInstalledAppsForUser(userId)
                reply!!.writeNoException()
                ParcelUtils.writeTypedList(reply, list)
                return true
            }
            3 -> {
                val packageName = data.readString()
                val flags = data.readInt()
                val userId = data.readInt()
                val info = (this as AppManagerService).getInstalledAppInfo(packageName, flags, userId)
                reply!!.writeNoException()
                // A nullable result is sent as a presence flag: 1 followed by the parcelable, or 0
                // alone. The reader must check this flag before creating the object.
                if (info != null) {
                    reply.writeInt(1)
                    info.writeToParcel(reply, 1)
                } else {
                    reply.writeInt(0)
                }
                return true
            }
            4 -> {
                val allInstalledApps = (this as AppManagerService).getAllInstalledApps()
                reply!!.writeNoException()
                ParcelUtils.writeTypedList(reply, allInstalledApps)
                return true
            }
            5 -> {
                val flags = data.readInt()
                // This code builds the list itself instead of delegating, and the int read as
                // flags is what is passed to getUserState for each cached package.
                val vApps: MutableList<InstalledAppInfo> = ArrayList<InstalledAppInfo>(PackageCache.count())
                val packageService = this as AppManagerService
                val pkgSettingList: Collection<ParsedPackage> = PackageCache.packages.values
                for (parsedPackage in pkgSettingList) {
                    // The cast requires every cached package's piPackageSetting to be a
                    // PackageSetting; otherwise ClassCastException leaves onTransact.
                    val setting = parsedPackage.piPackageSetting as PackageSetting
                    var installed =
                        setting.getUserState(flags).installed
                    val hidden =
                        setting.getUserState(flags).hidden
                    // Hidden overrides installed. For example, installed=true with hidden=false is
                    // listed, but installed=true with hidden=true is left out.
                    if (hidden) {
                        installed = false
                    }
                    if (installed) {
                        val appInfo = InstalledAppInfo(setting.packageName, setting.appMode,
                             setting.flag, setting.appId, setting.firstInstallTime,
                             setting.getLibraryPath(),setting.lastUpdateTime);
                        vApps.add(appInfo);
                    }
                }
                reply!!.writeNoException()
                ParcelUtils.writeTypedList(reply, vApps)
                return true
            }
            6 -> {
                val count = PackageCache.count()
                reply!!.writeNoException()
                reply.writeInt(count)
                return true
            }
            7 -> {
                val packageName = data.readString()
                val userId = data.readInt()
                val result = (this as AppManagerService).clearAppData(packageName, userId)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            8 -> {
                val packageName = data.readString()
                val scanner = ActivityManagerImpl.instance
                // The lookup and removal run while NativeCleaner's lock is held, so they do not
                // interleave with other holders of that lock. Only a setting with appMode 1 is
                // passed to PluginHelper.removePackage, and an unknown name does nothing.
                synchronized(NativeCleaner.getLock()) {
                    val setting =
                        PackageCache.getSetting(packageName)
                    if (setting != null && setting.appMode == 1) {
                        PluginHelper.removePackage(setting.getPackagePath(false), packageName)
                    }
                }
                reply!!.writeNoException()
                return true
            }
            9 -> {
                reply!!.writeNoException()
                // Reads no arguments and answers 1 to every caller.
                reply.writeInt(1)
                return true
            }
            10 -> {
                // Each of the three parcelables is optional, is prefixed by a nonzero or zero
                // flag, and must be read in this order.
                val uri: Uri? = if (data.readInt() != 0) Uri.CREATOR.createFromParcel(data) else null
                val options: InstallOptions? = if (data.readInt() != 0) InstallOptions.CREATOR.createFromParcel(data) else null
                val receiver: ResultReceiver? = if (data.readInt() != 0) ResultReceiver.CREATOR.createFromParcel(data) else null
                (this as AppManagerService).installApp(uri, options, receiver)
                return true
            }
            11 -> {
                // Codes 11 to 13 read the user id before the package name, which is the reverse of
                // code 3's order.
                val userId = data.readInt()
                val packageName = data.readString()
                val result = (this as AppManagerService).isAppInstalledForUser(userId, packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            12 -> {
                val userId = data.readInt()
                val packageName = data.readString()
                val result = (this as AppManagerService).isAppLaunchable(userId, packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            13 -> {
                val userId = data.readInt()
                val packageName = data.readString()
                val result = (this as AppManagerService).isAppHiddenForUser(userId, packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            14 -> {
                val packageName = data.readString()
                val result = (this as AppManagerService).isAppInstalled(packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            15 -> {
                (this as AppManagerService).reinstallUnhookedApps()
                reply!!.writeNoException()
                return true
            }
            16 -> {
                val packageName = data.readString()
                val result = (this as AppManagerService).isAppPreinstalled(packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            17 -> {
                val packageName = data.readString()
                // The uid is written as a plain int, with no presence flag.
                val id = (this as AppManagerService).getAppUid(packageName)
                reply!!.writeNoException()
                reply.writeInt(id)
                return true
            }
            18 -> {
                val packageName = data!!.readString()
                val result = (this as AppManagerService).isAppHidden(packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }
            19 -> {
                val packageName = data.readString()
                val userid = data.readInt()
                val hidden = data.readString()
                // The third argument is read as a string and passed unchanged to
                // PackageSetting.setHidden. The reply reports 1 once that call returns.
                PackageSetting.setHidden(userid, packageName, hidden)
                reply!!.writeNoException()
                reply.writeInt(1)
                return true
            }
        }
        // Unknown codes go to Binder.onTransact, which handles the system transactions and returns
        // false for anything else.
        return super.onTransact(code, data, reply, flags)
    }
}
