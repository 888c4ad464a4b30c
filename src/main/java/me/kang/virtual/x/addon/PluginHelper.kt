// stand-in: the virtual-app engine is not part of this build
package me.kang.virtual.x.addon

import android.content.Context
import android.os.Bundle
import java.io.File

/**
 * Bridge to the engine plugin (the separate 32-bit addon app, com.ld.virtual.addon.arm64) that
 * runs the apps the host engine cannot. The plugin is not part of this build: requests are
 * dropped, calls and builders answer null and the permission checks answer false, which is what
 * the callers see when the plugin is not installed.
 */
object PluginHelper {

    /** Request actions by index (6 = remove user data, 9 = prepare native libraries). */
    @JvmField
    val actions = Array(16) { "action_$it" }

    /** Request commands by index (3 = kill a plugin process). */
    @JvmField
    val commands = Array(16) { "command_$it" }

    /** Call methods by index (8 = has launch permissions). */
    @JvmField
    val methods = Array(16) { "method_$it" }

    /** Builder request codes by index (10 = app label and icon). */
    @JvmField
    val keys = Array(16) { "key_$it" }

    /** A one-way request to the plugin. */
    class Request {
        var action: String? = null
        var command: String? = null
        var flag: Int = 0
        val params = Bundle()

        fun put(value: Any?, key: String) = putArg(value, key)

        fun putArg(value: Any?, key: String) {
            when (value) {
                null -> params.putString(key, null)
                is Int -> params.putInt(key, value)
                is Long -> params.putLong(key, value)
                is Boolean -> params.putBoolean(key, value)
                is String -> params.putString(key, value)
                is IntArray -> params.putIntArray(key, value)
                is android.os.Parcelable -> params.putParcelable(key, value)
                else -> params.putString(key, value.toString())
            }
        }

        /** Sends the request; dropped, since the plugin is not part of this build. */
        fun send() {}
    }

    /** A call to the plugin that answers a bundle. */
    class Call {
        var method: String? = null

        /** The plugin's reply; null, since the plugin is not part of this build. */
        fun call(): Bundle? = null
    }

    /** Builds a request whose reply bundle is read by the caller. */
    class RequestBuilder {
        var requestCode: String? = null
        val params = Bundle()

        fun putParam(value: Any?, key: String) {
            Request().apply { putArg(value, key) }.params.let { params.putAll(it) }
        }

        /** The plugin's reply; null, since the plugin is not part of this build. */
        fun build(): Bundle? = null
    }

    @JvmStatic
    fun newRequest() = Request()

    @JvmStatic
    fun newCall() = Call()

    @JvmStatic
    fun newRequestBuilder() = RequestBuilder()

    /** Whether the plugin may install apps. */
    @JvmStatic
    fun hasPermission(): Boolean = false

    /** Whether the plugin may be started to run an app. */
    @JvmStatic
    fun hasStartPermission(): Boolean = false

    @JvmStatic
    fun installApk(apkPath: String, packageName: String) {}

    @JvmStatic
    fun uninstall(packageName: String) {}

    @JvmStatic
    fun removePackage(packagePath: String?, packageName: String) {}

    /** The plugin apk shipped in the host's assets, copied out for installing. */
    @JvmStatic
    fun extractPluginApk(context: Context): File {
        val target = File(context.cacheDir, "virtual_addon.apk")
        try {
            context.assets.open("virtual_addon.apk").use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
        }
        return target
    }
}
