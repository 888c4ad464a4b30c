package app.packer

/**
 * Which installed virtual apps the app lists leave out (app.ipc.AppManagerHelper).
 */
object AppFilter {

    /** Packages never listed: the engine's own plugin. */
    @JvmField
    val hiddenPackages: MutableSet<String> = hashSetOf("com.ld.virtual.addon.arm64")

    private val gmsPackages = setOf(
        "com.google.android.gms",
        "com.google.android.gsf",
        "com.android.vending",
        "com.google.android.gsf.login"
    )

    /** Google services packages, listed only when the host shows GMS apps. */
    @JvmStatic
    fun isGmsPackage(packageName: String?): Boolean = packageName != null && packageName in gmsPackages
}
