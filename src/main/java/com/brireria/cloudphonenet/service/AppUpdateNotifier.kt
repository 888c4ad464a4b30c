/*
 * Passes the given response straight to the observer; it is null when the update wait timed out.
 */
package com.brireria.cloudphonenet.service

import androidx.lifecycle.Observer
import com.ld.common.bean.UpdateRsp
import kotlinx.coroutines.CoroutineScope

class AppUpdateNotifier(private val observer: Observer<UpdateRsp?>, private val rsp: UpdateRsp?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        observer.onChanged(rsp)
    }
}
