package me.kang.virtual.x.server.pm

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import app.applist.PrefsStore
import app.storage3.VirtualPaths
import java.io.File

/**
 * One package installed in the virtual space as packages.ini stores it (version 5 layout): where
 * its apk is, its app id, how it runs, and its state per virtual user.
 */
class PackageSetting() : Parcelable {
    @JvmField
    var packageName: String = ""

    /** The apk the package was installed from (the copy under the app dir, or the host's apk). */
    @JvmField
    var apkPath: String? = null

    @JvmField
    var appId: Int = 0

    /** 1 when installed from the host's own apk (useSourceLocationApk), otherwise 0. */
    @JvmField
    var appMode: Int = 0

    /** 0: 32-bit only, runs in the plugin engine; 1: runs on the host; 2: 64-bit only or a system app, runs on the host. */
    @JvmField
    var dataStorage: Int = 0

    @JvmField
    var flag: Int = 0

    @JvmField
    var enableState: Int = 0

    @JvmField
    var status: Int = 0

    @JvmField
    var firstInstallTime: Long = 0L

    @JvmField
    var lastUpdateTime: Long = 0L

    @JvmField
    var userState: SparseArray<PackageUserState> = SparseArray()

    constructor(source: Parcel) : this() {
        packageName = source.readString() ?: ""
        apkPath = source.readString()
        appId = source.readInt()
        appMode = source.readInt()
        dataStorage = source.readInt()
        flag = source.readInt()
        enableState = source.readInt()
        status = source.readInt()
        firstInstallTime = source.readLong()
        lastUpdateTime = source.readLong()
        @Suppress("UNCHECKED_CAST")
        userState = (source.readSparseArray<PackageUserState>(PackageUserState::class.java.classLoader)
            ?: SparseArray()) as SparseArray<PackageUserState>
    }

    /** The package runs in the host engine (64-bit capable or system app), not the plugin. */
    fun isRunOnHost(): Boolean = dataStorage == 1 || dataStorage == 2

    /** The user's state, or a fresh default (not installed) one that is not stored. */
    fun readUserState(userId: Int): PackageUserState = userState.get(userId) ?: PackageUserState()

    fun getUserState(userId: Int): PackageUserState = readUserState(userId)

    /** The user's state, created and stored first if the user has none yet. */
    fun modifyUserState(userId: Int): PackageUserState =
        userState.get(userId) ?: PackageUserState().also { userState.put(userId, it) }

    /** The native library dir made at install under the package's app dir. */
    fun getLibraryPath(): String = File(VirtualPaths.appDataDir(packageName), "lib").path

    /**
     * The apk the package runs from: the host's apk when installed from it (appMode 1) or when
     * [sourceOnly], else the copy under the app dir.
     */
    fun getPackagePath(sourceOnly: Boolean): String? =
        if (appMode == 1 || sourceOnly) apkPath else File(VirtualPaths.appDataDir(packageName), "base.apk").path

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(apkPath)
        dest.writeInt(appId)
        dest.writeInt(appMode)
        dest.writeInt(dataStorage)
        dest.writeInt(flag)
        dest.writeInt(enableState)
        dest.writeInt(status)
        dest.writeLong(firstInstallTime)
        dest.writeLong(lastUpdateTime)
        @Suppress("UNCHECKED_CAST")
        dest.writeSparseArray(userState as SparseArray<Any>)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageSetting> = object : Parcelable.Creator<PackageSetting> {
            override fun createFromParcel(source: Parcel): PackageSetting = PackageSetting(source)
            override fun newArray(size: Int): Array<PackageSetting?> = arrayOfNulls(size)
        }

        /** Stores (or with null clears) the alias the user gave the package, under "<pkg>_<userId>". */
        @JvmStatic
        fun setAlias(userId: Int, packageName: String, alias: String?) {
            val editor = PrefsStore.get().prefs.edit()
            val key = "${packageName}_$userId"
            if (alias == null) editor.remove(key) else editor.putString(key, alias)
            editor.apply()
        }
    }
}
