/*
 * Derives engine-related names from VirtualCore state through companion getters. These are the
 * stub authority prefix built from the 32-bit engine package, a fixed default prefix, the host
 * package name, and the 32- and 64-bit package names recorded during init. Apart from the fixed
 * prefix, every getter reads VirtualCore fields set by init, so each throws if init has not run.
 */
package app.virtual

import locator.ServiceLocator
import me.kang.vm.interfaces.AddonManager
import me.kang.vm.interfaces.HostContextProvider

class VirtualStubNames : AddonManager {

    companion object {

        @Volatile
        var sInstance: VirtualStubNames? = null

        /**
         * Double-checked lazy creation of a single instance, guarded by a lock on the class
         * object.
         */
        val instance: VirtualStubNames
            get() {
                if (sInstance == null) {
                    synchronized(VirtualStubNames::class.java) {
                        if (sInstance == null) {
                            sInstance = VirtualStubNames()
                        }
                    }
                }
                return sInstance!!
            }

        val stubAuthorityPrefix: String
            get() {
                // Appends ".virtual_stub_" to the 32-bit engine package from config. For example,
                // the package "a.b" gives "a.b.virtual_stub_".
                return "${(ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).getEnginePackage(false)}.virtual_stub_"
            }

        val hostPackageName: String
            get() = VirtualCore.instance.requireContext().packageName

        val defaultStubPrefix: String
            get() {
                val virtualCore = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
                // Returns the fixed literal prefix whatever the configuration says.
                return "com.ld.virtualapp.virtual_stub_"
            }

        val packageName32: String
            get() = VirtualCore.instance.pkgName32

        val packageName64: String
            get() = VirtualCore.instance.pkgName64

        /**
         * true selects pkgName64 and false selects pkgName32. Both are lateinit in VirtualCore and
         * throw before init.
         */
        fun getPackageNameFor(isX64: Boolean): String {
            return if (isX64) packageName64 else packageName32
        }
    }

}
