/*
 * Builds, and creates on first use, the directory layout of the virtual environment: a tree at
 * parentFile/<mainPackageName>/virtual and a parallel alt tree under the package from
 * getExtEnginePackage, each with data, data/user, data/user_de and opt. The init block computes
 * these fixed roots once, when the object is first touched. The functions derive framework,
 * system, per-app and external-storage directories on demand. Each passes every directory it
 * returns through ensureDir first.
 */
package app.storage3

import android.os.Environment
import androidx.work.s_2
import app.virtual.VirtualCore
import locator.ServiceLocator
import me.kang.vm.interfaces.HostContextProvider
import java.io.File
import java.io.IOException

object VirtualPaths {
    val virtualDir: File
    val dataDir: File
    val userDir: File
    val userDeDir: File
    val optDir: File
    var externalDir: File? = null

    val altVirtualDir: File
    val altDataDir: File
    val altUserDir: File
    val altUserDeDir: File
    val altOptDir: File

    init {
        val parent =
            (ServiceLocator.get<HostContextProvider?>(HostContextProvider::class.java as Class<HostContextProvider?>) as VirtualCore).context2.applicationInfo.dataDir
        // Parent of the host's data directory, e.g. /data/data/host gives /data/data, so sibling
        // package directories can be addressed; if canonicalizing throws, the non-canonical parent
        // is used.
        val parentFile =
            try {
                File(parent).canonicalFile.parentFile
            } catch (e: IOException) {
                File(
                    parent
                ).parentFile
            }

        this.virtualDir =
            File(
                parentFile,
                (ServiceLocator.get<HostContextProvider?>(HostContextProvider::class.java as Class<HostContextProvider?>) as VirtualCore).config
                    .mainPackageName + "/virtual"
            )
        // Only this root passes cleanUp = true; every other directory skips the s_2.A step.
        ensureDir(this.virtualDir, true)
        this.dataDir = File(this.virtualDir, "data")
        ensureDir(this.dataDir, false)
        this.userDir = File(this.dataDir, "user")
        ensureDir(this.userDir, false)
        this.userDeDir = File(this.dataDir, "user_de")
        ensureDir(this.userDeDir, false)
        this.optDir = File(this.virtualDir, "opt")
        ensureDir(this.optDir, false)
        this.altVirtualDir =
            File(
                parentFile,
                (ServiceLocator.get<HostContextProvider?>(HostContextProvider::class.java as Class<HostContextProvider?>) as VirtualCore).getExtEnginePackage() + "/virtual"
            )
        ensureDir(this.altVirtualDir, false)
        this.altDataDir = File(this.altVirtualDir, "data")
        ensureDir(this.altDataDir, false)
        this.altUserDir = File(this.altDataDir, "user")
        ensureDir(this.altUserDir, false)
        this.altUserDeDir = File(this.altDataDir, "user_de")
        ensureDir(this.altUserDeDir, false)
        this.altOptDir = File(this.altVirtualDir, "opt")
        ensureDir(this.altOptDir, false)
    }

    fun frameworkDir(id: String?): File {
        val frameworkRoot = File(this.virtualDir, "framework")
        ensureDir(frameworkRoot, false)
        val dir = File(frameworkRoot, id)
        ensureDir(dir, false)
        return dir
    }

    fun systemDir(): File {
        val dir = File(this.dataDir, "system")
        ensureDir(dir, false)
        return dir
    }

    fun systemAppDir(): File {
        val appRoot = File(this.dataDir, "app")
        ensureDir(appRoot, false)
        val dir = File(appRoot, "system")
        ensureDir(dir, false)
        return dir
    }

    /**
     * Result is <external storage>/Android/data/<host packageName>/virtual/<userId>; for userId 0
     * it ends in /virtual/0.
     */
    fun externalVirtualDir(userId: Int): File {
        val builder = StringBuilder()
        // Filled in lazily on the first call and reused by later calls.
        if (externalDir == null) {
            externalDir = Environment.getExternalStorageDirectory()
        }
        val file = File(
            builder.append(externalDir.toString())
                .append("/Android/data/")
                .append((ServiceLocator.get<HostContextProvider?>(HostContextProvider::class.java as Class<HostContextProvider?>) as VirtualCore).context2.packageName)
                .append("/virtual/")
                .append(userId)
                .toString()
        )
        ensureDir(file, false)
        return file
    }

    fun altAppDir(id: String?): File {
        val appRoot = File(this.altDataDir, "app")
        ensureDir(appRoot, false)
        val dir = File(appRoot, id)
        ensureDir(dir, false)
        return dir
    }

    fun appDataDir(id: String?): File {
        val appRoot = File(this.dataDir, "app")
        ensureDir(appRoot, false)
        val dir = File(appRoot, id)
        ensureDir(dir, false)
        return dir
    }

    @Suppress("HardcodeFileSeparator")
    fun ensureDir(f: File, cleanUp: Boolean) {
        if (!f.exists()) {
            f.mkdirs()
            // Checked on the path string, so a /no_backup/ segment anywhere in it selects the
            // s_2.i step.
            val contains = f.path.contains("/no_backup/")
            if (cleanUp) {
                // Any exception from this step is swallowed, so directory setup carries on.
                try {
                    s_2.A(f)
                } catch (_: Exception) {
                }
            }
            if (contains) {
                s_2.i(f)
            }
        }
    }

    @Suppress("SameParameterValue")
    fun deleteFile(file: File) {
        try {
            // The parent is made canonical but the file's own name is kept. The canonical and
            // absolute forms then differ only when the last component itself resolves elsewhere,
            // as with a symbolic link. A link in the parent path does not count.
            val parentPath = if (file.parent == null) {
                file
            } else {
                val parent = file.parentFile
                val parentFile = parent.canonicalFile
                File(parentFile, file.name)
            }

            // Leave paths that resolve through a symbolic link alone
            if (parentPath.canonicalFile != parentPath.absoluteFile) {
                return
            }

            // The parent is passed to s_2.A before the file itself.
            s_2.A(file.parentFile)
            s_2.A(file)
        } catch (e: Exception) {
            // Any failure, including an IOException from canonicalization, is printed and not
            // rethrown.
            e.printStackTrace()
        }
    }
}
