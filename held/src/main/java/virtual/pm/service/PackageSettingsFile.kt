/*
 * Persists every installed package's PackageSetting to packages.ini under the system app
 * directory, through PersistentParcelStore's header, version and settings hooks. Writing snapshots
 * PackageCache under its monitor. Reading either parses the current record format or upgrades
 * records from older versions, then passes each setting to AppManagerService.loadPackage and fully
 * uninstalls any setting it rejects. The dirty flag is set whenever an upgrade or a rejection
 * leaves the loaded state different from the file. clearAll deletes the file and the virtual data
 * directories.
 */
package virtual.pm.service

import android.os.Parcel
import android.text.TextUtils
import app.ipc.AppManagerService
import app.ipc.PersistentParcelStore
import app.log.ServiceLocator
import app.nativelib.NativeCleaner
import app.storage3.VirtualPaths
import app.virtual.VirtualCore
import me.kang.virtual.x.server.pm.PackageSetting
import me.kang.virtual.x.server.pm.PackageUserState
import me.kang.vm.interfaces.HostContextProvider
import java.io.File
import java.util.Arrays

/** All installed packages.  */
class PackageSettingsFile internal constructor(
    val settings: AppManagerService
) : PersistentParcelStore(File(VirtualPaths.systemAppDir(), "packages.ini")) {
    var dirty: Boolean = false

    override fun writeHeader(out: Parcel) {
        out.writeCharArray(HEADER)
    }

    override fun writeSettings(out: Parcel) {
        synchronized(PackageCache) {
            // Writes the count first and then each setting. readSettings depends on exactly this
            // order.
            out.writeInt(PackageCache.packages.size)
            for (ps in PackageCache.packages.values) {
                ps.packageSetting.writeToParcel(out, 0)
            }
        }
    }

    override val version: Int = 5

    override fun readSettings(`in`: Parcel, version: Int) {
        var count = `in`.readInt()
        while (count-- > 0) {
            val ps: PackageSetting
            // Records older than version 5 are read field by field in a fixed order. Three strings
            // and two bytes are read and discarded, and the extra int flag exists only in version
            // 4 records. Install and update times are set to the current time because these old
            // records do not carry them.
            if (version < 5) {
                dirty = true
                // upgrade from lower version
                val pkgName = `in`.readString()
                `in`.readString()
                `in`.readString()
                // Any nonzero byte becomes enableState 1, and zero becomes 0.
                val enableFlag = if (`in`.readByte() != 0.toByte()) 1 else 0
                val appId = `in`.readInt()
                val userState = `in`.readSparseArray<PackageUserState>(PackageUserState::class.java.classLoader)
                `in`.readByte()
                val flag = if (version > 3) `in`.readInt() else 0

                ps = PackageSetting()
                ps.packageName = pkgName
                ps.enableState = enableFlag
                ps.appId = appId
                ps.flag = flag
                ps.userState = userState
                ps.firstInstallTime = System.currentTimeMillis()
                ps.lastUpdateTime = ps.firstInstallTime
            } else {
                ps = PackageSetting(`in`)
            }

            // For this one package name, the stored appId is replaced with the host application's
            // uid.
            if (TextUtils.equals(ps.packageName, "com.huawei.hwid")) {
                val hostPkgManager = ServiceLocator.get(HostContextProvider::class.java)
                ps.appId = (hostPkgManager as VirtualCore).getContext2().applicationInfo.uid
            }
            // loadPackage runs under the AppManagerService monitor. A false result removes the
            // package completely and marks the file for rewriting.
            synchronized(settings) {
                if (!settings.loadPackage(ps)) {
                    settings.uninstallPackageFully(ps, false)
                    dirty = true
                }
            }
        }
    }

    override fun isValidHeader(`in`: Parcel): Boolean {
        // Reads back the four characters written by writeHeader and requires an exact match.
        return Arrays.equals(`in`.createCharArray(), HEADER)
    }

    override fun clearAll() {
        // 删除 packages.ini 配置文件
        file.delete()

        NativeCleaner.clear()

        VirtualPaths.optDir.deleteRecursively()

        VirtualPaths.userDir.delete()
        VirtualPaths.userDeDir.delete()

        // The app directory is created if absent and then deleted. File.delete removes only empty
        // directories, so a non-empty one remains, and the same holds for userDir and userDeDir
        // above.
        File(VirtualPaths.dataDir, "app").also {
            VirtualPaths.ensureDir(it, false)
            it.delete()
        }
    }

    companion object {
        @JvmField
        val HEADER = charArrayOf('v', 'p', 'k', 'g')
    }
}
