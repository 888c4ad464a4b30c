package com.ld.growing.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Watches package installs and removals (registered by LDGrowing while its activity lives) and
 * passes them to LDGameHelper as game status events: 1 = installed, 0 = not installed.
 */
class ApkReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val packageName = intent?.data?.schemeSpecificPart
        if (packageName.isNullOrEmpty()) return
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REPLACED ->
                LDGameHelper.sendGameEvent(GameStatusEvent(packageName, 1))
            Intent.ACTION_PACKAGE_REMOVED -> {
                // An update removes and re-adds the package; only a real uninstall counts.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    LDGameHelper.sendGameEvent(GameStatusEvent(packageName, 0))
                }
            }
        }
    }
}
