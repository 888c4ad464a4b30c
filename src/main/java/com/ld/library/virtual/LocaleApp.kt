/*
 * Holds one installed app's identity, icon, label and UI flags for selection and install progress.
 * Equality is keyed only on packageName and uid.
 */
package com.ld.library.virtual

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
data class LocaleApp(
    val packageName: String,
    val appDrawable: Drawable?,
    var appName: String,
    var uid: Int,
    val path: String,
    var isSelect: Boolean = false,
    var installLoading: Boolean = false,
) {
    /**
     * Equality ignores appName, path, appDrawable and both flags, so two entries for the same
     * package and uid are equal even while their isSelect values differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is LocaleApp) return false
        if (other.packageName != packageName) return false
        if (other.uid != uid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + uid
        return result
    }
}
