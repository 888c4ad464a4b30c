package me.kang.virtual.remote

import android.graphics.Bitmap
import android.os.IInterface

/**
 * The engine plugin's icon provider for an app it runs ("app_icon_provider" binder of the
 * plugin's reply, descriptor me.kang.virtual.remote.IPluginCaller).
 */
interface PluginCaller : IInterface {
    /** The app's launcher icon as the plugin loads it; null when it has none. */
    fun getIcon(): Bitmap?
}
