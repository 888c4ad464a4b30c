/*
 * Declares a service that returns null from onBind, so clients cannot bind to it.
 */
package me.kang.virtual.daemon

import android.app.Service
import android.content.Intent
import android.os.IBinder

class DaemonHiddenService:Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
