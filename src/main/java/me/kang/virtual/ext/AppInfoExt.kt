package me.kang.virtual.ext

import android.content.Context
import app.install2.AppManageInfoLoader
import me.kang.virtual.remote.InstalledAppInfo

/**
 * The app-manage entry of an installed virtual app for one of its users (label, icon, alias);
 * null when the app's ApplicationInfo cannot be found.
 */
fun InstalledAppInfo.toAppManageInfo(context: Context, userId: Int): InstalledAppInfo.AppManageInfo? =
    AppManageInfoLoader(this, context, userId).load()

/** Same as the extension, for callers that pass the app first. */
@JvmName("toAppManageInfoOf")
fun toAppManageInfo(info: InstalledAppInfo, context: Context, userId: Int): InstalledAppInfo.AppManageInfo? =
    info.toAppManageInfo(context, userId)
