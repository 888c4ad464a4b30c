/*
 * Asks the services to show loading and ignores any throwable the call raises.
 */
package com.ld.growing.event

import com.ld.smile.LDApi

internal object ShowLoadingAction : () -> Unit {
    override fun invoke() {
        try {
            LDApi.getInstance().servicesAvailable.showLoading()
        }catch (throwable:Throwable){
        }
    }
}
