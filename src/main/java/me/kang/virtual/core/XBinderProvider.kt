/*
 * A content provider that starts the virtual service layer when its process creates it, and hands
 * out a service-fetcher binder through call(). onCreate does its work once per provider instance,
 * and only when the environment reports it is initialized with reflection bypassed. In that case
 * it publishes the app service, prepares data directories, and may rebuild a framework dex from
 * oat or vdex files. It then loads uid, account and account-visibility state from parcel files and
 * registers services with ServiceManager in a fixed order, starting the virtual instance partway
 * through. call() returns the binder for one method name and registers or unregisters a
 * package-change receiver for two others; the data-access overrides do nothing.
 */
package me.kang.virtual.core

import app.shortcut.UidSystem
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import androidx.work.s_2
import content.ContentService
import env.Environment
import env.LoggerImpl
import framework.FrameworkDexHelper
import app.inject.BinderCache
import app.inject.ServiceFetcherStub
import ipc.ServiceManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import locator.ServiceLocator
import me.kang.virtual.x.server.accounts.AccountRecord
import me.kang.virtual.x.server.accounts.AccountVisibility
import me.kang.vm.interfaces.EnvironmentProvider
import me.kang.vm.interfaces.FrameworkSupport
import me.kang.vm.interfaces.Logger
import oat.DataReader
import oat.ElfFile
import oat.OatFile
import oat.SectionHeader
import oat.VdexFile
import pm.PackageManagerService
import services.CoreServices
import services.ExtraServices
import app.storage2.StorageManagerService
import user.service.UserConfig
import app.applist.ParcelUtils
import app.storage3.VirtualPaths

public class XBinderProvider  : ContentProvider() {
    /**
     * The one binder returned by every METHOD_GET_BINDER call. The init block attaches it to its
     * own interface descriptor, so a same-process queryLocalInterface with that descriptor returns
     * this object directly.
     */
    @JvmField
    val serviceFetcher: ServiceFetcherStub = ServiceFetcherStub()

    /**
     * Set to true before the readiness check in onCreate, so an environment that is not ready is
     * not retried by a later onCreate on this instance. A null provider context returns before the
     * flag is set, which leaves it false.
     */
    @Volatile
    @JvmField
    var initialized = false

    companion object {
        private const val TAG = "XBinderProvider"
        /**
         * Method names that call() compares for exact equality; any other name falls through and
         * returns null.
         */
        private const val METHOD_GET_BINDER = "_VA_INI_IPC_"
        /**
         * Bundle key for the fetcher binder; callers must read the binder back with this same key.
         */
        private const val KEY_BINDER = "_VA_|_binder_"
        private const val RIST_MODE_PASS = "_VA_INI_RISK_"
        private const val RIST_MODE_PASS2 = "_VA_DE_INI_RISK_"
    }

    init {
        // attachInterface makes queryLocalInterface with this descriptor return serviceFetcher
        // itself, with no proxy involved.
        serviceFetcher.attachInterface(serviceFetcher, "me.kang.virtual.x.IServiceFetcher")
    }

    /**
     * Only METHOD_GET_BINDER yields a Bundle. The two receiver branches and unknown method names
     * all reach the final return null, and arg and extras are never read.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            METHOD_GET_BINDER -> {
                val bundle1 = Bundle()
                bundle1.putBinder(KEY_BINDER, serviceFetcher)
                return bundle1
            }

            // Registers the virtual instance's riskReceiver on the environment context for package
            // replaced and removed broadcasts. Any exception is logged and not rethrown, so the
            // caller still gets null.
            RIST_MODE_PASS -> {
                val context = CoreServices.getVirtualInstance()
                val logger = ServiceLocator.get(Logger::class.java) as LoggerImpl
                LoggerImpl.info("AppManagerService", "registerRiskBroadcast: call")
                try {
                    val filter = IntentFilter()
                    filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                    filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
                    // These package broadcasts carry a package: data URI, and a filter with
                    // actions but no data scheme would not match intents that have data.
                    filter.addDataScheme("package")
                    (ServiceLocator.get(EnvironmentProvider::class.java) as Environment).getContext2()
                        .registerReceiver(context.riskReceiver, filter)
                } catch (e: Exception) {
                    val errorLogger = ServiceLocator.get(Logger::class.java) as LoggerImpl
                    LoggerImpl.error(
                        "AppManagerService",
                        e,
                        "registerRiskBroadcast error"
                    )
                }
            }

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so unregistering twice, or before registering, is only logged. Other
            // exception types propagate to the caller.
            RIST_MODE_PASS2 -> {
                val context = CoreServices.getVirtualInstance()
                val logger = ServiceLocator.get(Logger::class.java) as LoggerImpl
                LoggerImpl.info("AppManagerService", "unregisterRiskBroadcast: call")

                try {
                    (ServiceLocator.get(EnvironmentProvider::class.java) as Environment).getContext2()
                        .unregisterReceiver(context.riskReceiver)
                } catch (e: IllegalArgumentException) {
                    val errorLogger = ServiceLocator.get(Logger::class.java) as LoggerImpl
                    LoggerImpl.error(
                        "AppManagerService",
                        e,
                        "unregisterRiskBroadcast error"
                    )
                }
            }
        }
        return null
    }

    /**
     * Returns true on every path, including when the context is null or the environment is not
     * ready.
     */
    override fun onCreate(): Boolean {
        Log.i(TAG, "$TAG init: $initialized")

        if (!initialized) {
            context ?: return true
            initialized = true
            val environment = ServiceManager.getEnvironment()
            // Both flags must be set; otherwise nothing below runs and only the debug line in the
            // else branch is logged.
            if (environment.initialized && environment.reflectionBypassed) {
                val context = CoreServices.getVirtualInstance()
                val isServerProcess =
                    (ServiceLocator.get(EnvironmentProvider::class.java) as Environment).isServerProcess()
                // The server process puts the app service into BinderCache directly. Other
                // processes push it through the fetcher, and any Throwable there is swallowed, so
                // startup continues without it.
                if (isServerProcess) {
                    BinderCache.setBinder("app", context)
                } else {
                    try {
                        val iInjector = ServiceManager.getServiceFetcher()
                        iInjector?.addService("app", context)
                    } catch (ignored: Throwable) {
                    }
                }

                val context1 = CoreServices.getVirtualInstance()

                // Directory preparation; any exception is printed and startup goes on to the steps
                // below.
                try {
                    s_2.A(VirtualPaths.virtualDir)
                    val instance = VirtualPaths.dataDir
                    s_2.A(instance)
                    val dir = File(instance, "app")
                    VirtualPaths.ensureDir(dir, false)
                    s_2.A(dir)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs only when FrameworkDexHelper.isAndroid8() is false. The labelled run block
                // lets each outcome leave through return@extract without skipping the service
                // setup that follows.
                if (!FrameworkDexHelper.isAndroid8()) {
                    // Rebuild the location provider's dex from the framework oat/vdex when the jar carries none
                    run extract@{
                        ServiceLocator.get(FrameworkSupport::class.java)
                        // A single package name is used for the framework jar path
                        // /system/framework/com.android.location.provider.jar and for the
                        // per-package output directory.
                        val strArr = arrayOf<String>("com.android.location.provider")
                        val packageName = strArr[0]
                        val frameworkDir = VirtualPaths.frameworkDir(packageName)
                        val file = File(frameworkDir, "extracted.jar")
                        val frameworkDir2 = VirtualPaths.frameworkDir(packageName)
                        val file2 = File(frameworkDir2, "classes.dex")
                        // A classes.dex already at the output path is the target of an earlier
                        // move below, so its presence skips all extraction.
                        if (!file2.exists()) {
                            val primaryAbis = FrameworkDexHelper.primaryAbis
                            val secondaryAbis = FrameworkDexHelper.secondaryAbis
                            val file3 = File("/system/framework/$packageName.jar")
                            if (file3.exists()) {
                                val path: String? = file3.path
                                if (path != null) {
                                    // The jar is opened only to test for a regular classes.dex
                                    // entry. If opening fails, the jar is treated as having none,
                                    // and the zip is closed before deciding.
                                    var zipFile: ZipFile? = null
                                    var hasDex = false
                                    try {
                                        val openedZip = ZipFile(path)
                                        zipFile = openedZip
                                        val zipEntry = openedZip.getEntry("classes.dex")
                                        hasDex = zipEntry != null && !zipEntry.isDirectory
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        zipFile?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    if (hasDex) {
                                        return@extract
                                    }
                                }

                                // If an oat file exists under any of the first three primary ABI
                                // directories, nothing is extracted. The indexes 0 to 2 require
                                // primaryAbis to hold at least three entries.
                                for (i in 0 until 3) {
                                    val oatPath = "/system/framework/oat/${primaryAbis[i]}/$packageName.oat"
                                    if (File(oatPath).exists()) {
                                        return@extract
                                    }
                                }

                                // Secondary ABIs are tried in order, and the first one with an oat
                                // or a vdex file ends the search through return@extract, whether
                                // or not extraction succeeded.
                                for (i in 0 until 3) {
                                    val abi = secondaryAbis[i]
                                    val oatFile = File("/system/framework/oat/$abi/$packageName.oat")
                                    if (oatFile.exists()) {
                                        var elfFile: ElfFile? = null
                                        var zipStream: ZipOutputStream? = null
                                        try {
                                            val elf = ElfFile(oatFile)
                                            elfFile = elf
                                            var rodata: SectionHeader? = null
                                            for (header in elf.sectionHeaders) {
                                                val nameOffset = header.nameOffset
                                                // A name offset of 0 maps to the placeholder
                                                // SHN_UNDEF. Any other offset reads bytes from the
                                                // section name table up to the terminating zero
                                                // byte. For example, offset 11 pointing at ".rodata"
                                                // followed by a zero gives end 18 and a 7-byte name.
                                                val sectionName = if (nameOffset == 0) {
                                                    "SHN_UNDEF"
                                                } else {
                                                    val nameTable = elf.sectionNameTable
                                                    var end = nameOffset
                                                    while (nameTable[end] != 0.toByte()) {
                                                        end++
                                                    }
                                                    String(nameTable, nameOffset, end - nameOffset)
                                                }
                                                if (".rodata" == sectionName) {
                                                    rodata = header
                                                    break
                                                }
                                            }
                                            // The OAT data is parsed from the start of .rodata.
                                            // With no .rodata section, no jar is written and
                                            // nothing is moved.
                                            if (rodata != null) {
                                                val reader = elf.reader
                                                reader.seek(rodata.offset())
                                                val oat = OatFile(reader)
                                                val stream = ZipOutputStream(FileOutputStream(file))
                                                zipStream = stream
                                                // Each dex file is written with its zero-based
                                                // position, so the first dex gets index 0, the
                                                // second gets 1, and so on.
                                                var index = 0
                                                for (dexFile in oat.dexFiles) {
                                                    FrameworkDexHelper.writeDexEntry(stream, index, dexFile)
                                                    index++
                                                }
                                                // The temporary extracted.jar is moved onto the
                                                // classes.dex path, which is exactly what the
                                                // existence check above tests on later starts.
                                                CoreServices.moveFile(file.path, file2.path)
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        } finally {
                                            s_2.u(elfFile)
                                            s_2.u(zipStream)
                                        }
                                        return@extract
                                    }
                                    // The fallback for the same ABI when it has no oat file. A
                                    // vdex file is read from its own start with DataReader rather
                                    // than through an ELF section.
                                    val vdexFile = File("/system/framework/oat/$abi/$packageName.vdex")
                                    if (vdexFile.exists()) {
                                        var dataReader: DataReader? = null
                                        var zipStream: ZipOutputStream? = null
                                        try {
                                            val reader = DataReader(vdexFile)
                                            dataReader = reader
                                            val vdex = VdexFile(reader)
                                            val stream = ZipOutputStream(FileOutputStream(file))
                                            zipStream = stream
                                            var index = 0
                                            for (dexFile in vdex.dexFiles) {
                                                FrameworkDexHelper.writeDexEntry(stream, index, dexFile)
                                                index++
                                            }
                                            CoreServices.moveFile(file.path, file2.path)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        } finally {
                                            s_2.u(dataReader)
                                            s_2.u(zipStream)
                                        }
                                        return@extract
                                    }
                                }
                            }
                        }
                    }
                }

                // Fixed package names are added to specialPackages before the virtual instance is
                // started below.
                context1.specialPackages.add("com.android.providers.downloads")
                context1.specialPackages.add("com.tencent.mm") // 微信
                context1.specialPackages.add("com.tencent.mobileqq") // QQ

                // Map App
                context1.specialPackages.add("com.autonavi.minimap") // 高德
                context1.specialPackages.add("com.baidu.BaiduMap") // 百度

                val uidSystem: UidSystem = context1.uidSystem
                // The uid map is emptied before loading, so entries come only from the file. The
                // .bak copy is read only when loading the primary file returns false.
                uidSystem.uidMap.clear()
                val readUids = uidSystem.loadUidList(
                    File(VirtualPaths.systemDir(), "uid-list.ini")
                )
                if (!readUids) {
                    uidSystem.loadUidList(File(VirtualPaths.systemDir(), "uid-list.ini.bak"))
                }
                val iInject = ServiceLocator.get(EnvironmentProvider::class.java) as Environment
                val context2 = iInject.getContext2()
                val context3 = PackageManagerService.getSingleton()
                val intgChars = CharArray(0)
                val object2 = PackageManagerService.getSingleton().packages
                val appContext: Context = context2.applicationContext

                // The UserConfig singleton is built from the package manager, its packages, the
                // data directory and a "user" subdirectory of it, and is assigned before the
                // services below are registered.
                UserConfig.sInstance = UserConfig(context3,
                    intgChars,
                    object2,
                    VirtualPaths.dataDir,
                    File(VirtualPaths.dataDir, "user")
                )

                // Package, activity, user and job services are registered before the notification
                // service and before the virtual instance starts.
                ServiceManager.addService("package", PackageManagerService.getSingleton())
                ServiceManager.addService("activity", CoreServices.getCoreInstance())
                ServiceManager.addService("user", s_2.q())
                ServiceManager.addService("job", ExtraServices.getJobService())

                // The notification service gets the provider's application context and
                // NotificationManager before it is registered. The as? cast leaves the manager
                // null, instead of throwing, when the system service has another type.
                val notificationService = CoreServices.getNotificationService()
                val providerContext = this.context!!
                notificationService.context = providerContext.applicationContext
                notificationService.notificationManager =
                    providerContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                ServiceManager.addService("notification", CoreServices.getNotificationService())

                // The start happens after the first five registrations and before the account,
                // content, storage, device and location services are registered.
                CoreServices.getVirtualInstance().start()

                val context5 = ExtraServices.getAccountService()
                val file5 = File(VirtualPaths.systemDir(), "account-list.ini")
                // Authenticators are refreshed first because the loop below keeps only accounts
                // whose type has an entry in the authenticator cache.
                context5.refreshAuthenticators()

                if (file5.exists()) {
                    // Accounts are cleared before parsing. If the read or parse fails, the
                    // exception is printed and accountsByUser may be left empty or partly filled.
                    context5.accountsByUser.clear()
                    val obtain = Parcel.obtain()

                    try {
                        val fileInputStream = FileInputStream(file5)
                        // The file length is converted to Int and read in a single read call. A
                        // byte count that differs throws IOException, which the catch below
                        // handles.
                        val length = file5.length()
                        val intLength = length.toInt()
                        val bArr = ByteArray(intLength)
                        val read = fileInputStream.read(bArr)
                        fileInputStream.close()
                        if (read != intLength) {
                            throw IOException("Expect length " + intLength + ", but got " + read + '.')
                        }
                        obtain.unmarshall(bArr, 0, intLength)
                        obtain.setDataPosition(0)

                        // Layout: an int that is read and not used, an account count, that many
                        // AccountRecord entries, then a long stored as lastUpdate. For example,
                        // count 3 with one unknown type keeps two accounts, sets the flag and
                        // triggers saveAccounts.
                        val readInt = obtain.readInt()
                        var readInt2 = obtain.readInt()
                        // set when an account without a known authenticator is dropped
                        var isAvailable = false
                        while (readInt2 > 0) {
                            readInt2--
                            val xInstance8 = AccountRecord(obtain)
                            if (context5.authenticatorCache.authenticators[xInstance8.type] != null) {
                                // Accounts are grouped by userId, with the list created when a
                                // user's first account is read.
                                var list = context5.accountsByUser[xInstance8.userId]
                                if (list == null) {
                                    list = ArrayList()
                                    context5.accountsByUser[xInstance8.userId] = list
                                }
                                list.add(xInstance8)
                            } else {
                                isAvailable = true
                            }
                        }
                        context5.lastUpdate = obtain.readLong()

                        if (isAvailable) {
                            context5.saveAccounts()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The parcel is recycled whether parsing succeeded or not.
                        obtain.recycle()
                    }
                }

                val context6 = ExtraServices.getAccountService()
                val file6 = File(VirtualPaths.systemDir(), "account-visibility-list.ini")
                // This parcel is obtained even when the file is absent, and it is recycled after
                // the if block either way.
                val obtain2 = Parcel.obtain()
                if (file6.exists()) {
                    try {
                        val fileInputStream2 = FileInputStream(file6)
                        val length3 = file6.length()
                        val length4 = length3.toInt()
                        val bArr2 = ByteArray(length4)
                        val read2 = fileInputStream2.read(bArr2)
                        fileInputStream2.close()
                        if (read2 != length4) {
                            throw IOException(
                                String.format(
                                    "Expect length %d, but got %d.",
                                    length4,
                                    read2
                                )
                            )
                        } else {
                            obtain2.unmarshall(bArr2, 0, length4)
                            obtain2.setDataPosition(0)
                            // Layout: a skipped int, a user count, then for each user a userId, an
                            // entry count and that many AccountVisibility entries, and finally a
                            // long. For example, two users with counts 1 and 0 store one list with
                            // one entry and one empty list.
                            obtain2.readInt()
                            val readInt3 = obtain2.readInt()
                            var i3 = 0
                            while (i3 < readInt3) {
                                val readInt4 = obtain2.readInt()
                                val readInt5 = obtain2.readInt()
                                val context11: MutableList<AccountVisibility?> = ArrayList<AccountVisibility?>()
                                // visibilityByUser is not cleared beforehand; put replaces the
                                // list only for user ids found in the file.
                                context6.visibilityByUser.put(readInt4, context11)
                                var i5 = 0
                                while (i5 < readInt5) {
                                    val xInstance12 = AccountVisibility(obtain2)
                                    context11.add(xInstance12)
                                    i5++
                                }
                                i3++
                            }
                            context6.lastUpdate = obtain2.readLong()
                        }
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
                obtain2.recycle()
                // The content service is initialized before it is registered under "content".
                val context7 = ContentService.sInstance
                context7.initialize()
                ServiceManager.addService("account", ExtraServices.getAccountService())
                ServiceManager.addService("content", context7)
                // Reuses StorageManagerService.defaultInstance when it is set. Otherwise it
                // creates one while holding the class lock and stores it as the default before
                // registering it.
                val b = StorageManagerService.defaultInstance
                    ?: synchronized(StorageManagerService::class.java) {
                        StorageManagerService().also { StorageManagerService.defaultInstance = it }
                    }
                ServiceManager.addService("storage", b)
                ServiceManager.addService("device", ExtraServices.getDeviceService())
                ServiceManager.addService("location", ParcelUtils.getLocationService())
            } else {
                // Reached when the environment is not ready. No services are registered, and
                // because initialized is already true, this instance will not try again.
                val logger = ServiceLocator.get(Logger::class.java) as LoggerImpl
                LoggerImpl.debug("XBinderProvider", "no ready return")
            }
        }
        return true
    }

    /**
     * The provider serves no data: query, getType and insert return null, while delete and update
     * report 0 rows.
     */
    override fun query(uri: Uri, projection: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        return 0
    }
}
