/*
 * Waits up to timeOutMills for the config's update response. It then passes that response, or null
 * if none came, to the observer on the main thread.
 */
package com.brireria.cloudphonenet.service

import androidx.lifecycle.Observer
import com.ld.common.bean.UpdateRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AppUpdateObserver(private val timeOutMills: Long, private val config: ConfigServiceImpl, private val observer: Observer<UpdateRsp?>) {
    suspend operator fun invoke(scope: CoroutineScope){
        val rsp = withTimeoutOrNull(timeOutMills) {
            AppUpdateWaiter(config).invoke(this)
        }
        // The wait runs on the caller's context; only the notification moves to Main.
        withContext(Dispatchers.Main) {
            AppUpdateNotifier(observer, rsp).invoke(this)
        }
    }
}
