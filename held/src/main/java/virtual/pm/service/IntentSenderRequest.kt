package virtual.pm.service

import android.content.Context
import android.content.IntentSender
import app.install3.InstallObserverHolder

/**
 * Holds the context, target sender and request code alongside the inherited observer state.
 */
internal class IntentSenderRequest(
    val mContext: Context,
    val mTarget: IntentSender,
    val requestCode: Int
): InstallObserverHolder()
