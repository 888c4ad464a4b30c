/*
 * Whatever broadcast arrives, its contents are ignored, and LockedUserAction runs for the fixed
 * UserConfig and userId on a new thread.
 */
package me.kang.virtual.x.server.um

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import user.service.LockedUserAction
import user.service.UserConfig

class UserRemovedReceiver(private val delete: UserConfig, private val userId: Int) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        kotlin.concurrent.thread(block = LockedUserAction(delete, userId))
    }

}
