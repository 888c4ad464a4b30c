package abi

import android.content.pm.ApplicationInfo
import java.util.zip.ZipFile

/**
 * Tells the apps that the 64-bit host engine runs from those that need the 32-bit add-on: its
 * callers take "not a system app" as "runs in the add-on" (VirtualBoxCore.is32Bit and
 * isInstallOnPlugin, AppManageInfoLoader asking the add-on for the name and icon). The rule is the
 * engine's install rule: an apk with no native code, or with code for a 64-bit ABI, runs on the host.
 */
object SystemAppChecker {

    private val ABIS_64 = setOf("arm64-v8a", "x86_64", "mips64")

    @JvmStatic
    fun isSystemApp(info: ApplicationInfo?): Boolean {
        val path = info?.sourceDir ?: return false
        val abis = HashSet<String>()
        try {
            ZipFile(path).use { zip ->
                for (entry in zip.entries()) {
                    val parts = entry.name.split('/')
                    if (parts.size == 3 && parts[0] == "lib" && parts[2].endsWith(".so")) abis.add(parts[1])
                }
            }
        } catch (e: Exception) {
            return false
        }
        return abis.isEmpty() || abis.any { it in ABIS_64 }
    }
}
