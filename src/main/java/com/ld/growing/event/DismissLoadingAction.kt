package com.ld.growing.event

import com.ld.smile.LDApi

object DismissLoadingAction : () -> Unit {
    override fun invoke() {
        //关闭Loading
        // Swallows failures, so this can run in cleanup after an error without throwing again.
        runCatching {
            LDApi.getInstance().servicesAvailable.dismissLoading()
        }
    }
}
