package com.ld.growing.event

import com.ld.smile.LDApi

object DismissLoadingAction : () -> Unit {
    override fun invoke() {
        //关闭Loading
        runCatching {
            LDApi.getInstance().servicesAvailable.dismissLoading()
        }
    }
}
