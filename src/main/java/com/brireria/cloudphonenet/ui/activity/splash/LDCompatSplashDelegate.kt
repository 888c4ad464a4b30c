/*
 * Observes a lifecycle and acts only on its destroy event, after running the default destroy
 * handling first.
 */
package com.brireria.cloudphonenet.ui.activity.splash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

@Suppress("EXPERIMENTAl_API_USAGE")
internal class LDCompatSplashDelegate : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        throw NullPointerException()
    }
}
