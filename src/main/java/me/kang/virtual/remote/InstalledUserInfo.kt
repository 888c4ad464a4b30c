package me.kang.virtual.remote

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One virtual user an app is installed for, with the alias the user gave that copy
 * (IAppManager.getInstalledAppsForUser). Keep: the Parcelize creator is looked up by name.
 */
@Keep
@Parcelize
data class InstalledUserInfo(
    val userId: Int,
    var appAlias: String? = null
) : Parcelable
