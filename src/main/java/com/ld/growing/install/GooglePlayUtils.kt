/*
 * Checks whether an installed package is enabled, using the LDSdk application's PackageManager,
 * and opens a package's Play Store listing from a given context. If the web link fails, it retries
 * with the market scheme.
 */
package com.ld.growing.install

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.ld.smile.LDSdk
import com.ld.smile.util.LDLog

internal object GooglePlayUtils {

    fun isAppEnabled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        val packageManager = LDSdk.getApp().packageManager
        return try {
            // A package that is not installed throws NameNotFoundException, which maps to false;
            // an installed but disabled package also returns false through enabled.
            val applicationInfo =
                packageManager.getApplicationInfo(packageName, 0)
            applicationInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun goToGooglePlay(context: Context?, packageName: String?) {
        // A null or empty package name, or a null context, means nothing is launched.
        if (packageName.isNullOrEmpty()) return
        context?.let {
            try {
                // The first attempt pins the https details link to the Play Store package; any
                // Throwable from startActivity, such as no matching activity, drops to the
                // market-scheme retry.
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                intent.data = uri
                intent.setPackage("com.android.vending")
                context.startActivity(intent)
            } catch (e: Throwable) {
                // Fall back to the market scheme when the web link cannot be opened
                try {
                    val uri = Uri.parse("market://details?id=$packageName")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Only the retry adds FLAG_ACTIVITY_NEW_TASK, which lets startActivity run
                    // from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.android.vending")
                    context.startActivity(intent)
                } catch (e: Throwable) {
                    LDLog.e("LDGrowingUtils-> goGooglePlay failed：$e")
                }
            }

        }
    }
}
