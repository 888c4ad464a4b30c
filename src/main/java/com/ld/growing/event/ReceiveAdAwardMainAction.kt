/*
 * Shows the loading indicator, discarding any failure the call throws.
 */
package com.ld.growing.event

import com.ld.smile.LDApi

object ReceiveAdAwardMainAction : () -> Unit {
    override fun invoke() {
        runCatching {
            //展示Loading
            LDApi.getInstance().servicesAvailable.showLoading()
        }
    }
}
