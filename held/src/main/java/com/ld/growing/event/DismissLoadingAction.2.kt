package com.ld.growing.event

import com.ld.smile.LDApi

internal object DismissLoadingAction : () -> Unit {
    override fun invoke() {
        // Swallows failures, so this can run in cleanup after an error without throwing again.
        try {
            LDApi.getInstance().servicesAvailable.dismissLoading()
        }catch (throwable: Throwable){}
    }
}
