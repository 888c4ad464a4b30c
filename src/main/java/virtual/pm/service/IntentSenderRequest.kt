/*
 * Carries a context, an intent sender and a request code as plain JVM fields on an
 * InstallObserverHolder.
 */
package virtual.pm.service

import android.content.Context
import android.content.IntentSender
import app.install3.InstallObserverHolder

internal class IntentSenderRequest(
    @JvmField val context: Context,
    @JvmField val sender: IntentSender,
    @JvmField val requestCode: Int
): InstallObserverHolder()
