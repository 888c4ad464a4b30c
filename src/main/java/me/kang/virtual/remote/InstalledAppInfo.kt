package me.kang.virtual.remote

import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * An app installed in the virtual space, as the app server reports it over IAppManager
 * (getInstalledAppInfo, getAllInstalledApps). Keep: the Parcelize creator is looked up by name.
 */
@Keep
@Parcelize
data class InstalledAppInfo(
    val packageName: String,
    /** 1 = the app runs on the host engine, otherwise in the engine plugin. */
    val packageAppMode: Int = 0,
    val packageAppDataStorage: Int = 0,
    val packageVirtualUserId: Int = 0,
    val installedTime: Long = 0L,
    val run64bitEngine: Boolean = true,
    val apkPath: String? = null,
    val libraryPath: String? = null,
    val firstInstallTime: Long = 0L,
    /** The users the app is installed for; the first is the main user. */
    var installedUsers: List<InstalledUserInfo> = emptyList(),
    var appAlias: String? = null,
    var versionCode: Long = 0L,
    var versionName: String? = null
) : Parcelable {

    /** The positional form the app server's binder stub builds from a package setting. */
    constructor(
        packageName: String,
        appMode: Int,
        flag: Int,
        appId: Int,
        firstInstallTime: Long,
        libraryPath: String?,
        lastUpdateTime: Long
    ) : this(
        packageName = packageName,
        packageAppMode = appMode,
        packageAppDataStorage = flag,
        packageVirtualUserId = appId,
        installedTime = lastUpdateTime,
        libraryPath = libraryPath,
        firstInstallTime = firstInstallTime
    )

    val appMode: Int get() = packageAppMode

    val flag: Int get() = packageAppDataStorage

    val appId: Int get() = packageVirtualUserId

    val lastUpdateTime: Long get() = installedTime

    /**
     * An installed app as the app-manage screen shows it (app.install2.AppManageInfoLoader):
     * label and icon, plus the user copy it stands for.
     */
    open class AppManageInfo {
        var name: CharSequence? = null
        var icon: Drawable? = null
        var pkgName: String = ""
        var path: String? = null
        var flag: Int = 0
        var lastUpdateTime: Long = 0L
        var appMode: Int = 0
        var userId: Int = 0
        var appAlias: String? = null
        var versionCode: Long = 0L
        var versionName: String? = null
        var isRunning: Boolean = false

        override fun toString(): String =
            "AppManageInfo(pkgName=$pkgName, userId=$userId, name=$name, appAlias=$appAlias, isRunning=$isRunning)"
    }

    /** A further user copy of an app: the main copy's info under another userId. */
    class MultiAppManagerInfo(base: AppManageInfo, userId: Int) : AppManageInfo() {
        init {
            name = base.name
            icon = base.icon
            pkgName = base.pkgName
            path = base.path
            flag = base.flag
            lastUpdateTime = base.lastUpdateTime
            appMode = base.appMode
            appAlias = base.appAlias
            versionCode = base.versionCode
            versionName = base.versionName
            this.userId = userId
        }
    }

    /** A device app that can be cloned into the virtual space (app.install2.ToInstallAppInfoLoader). */
    class ToInstallAppInfo {
        var name: CharSequence? = null
        var packageName: String = ""
        var icon: Drawable? = null
        var path: String? = null
        /** How many copies are installed in the virtual space already. */
        var cloneCount: Int = 0
    }
}
