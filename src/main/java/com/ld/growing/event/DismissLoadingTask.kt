/*
 * Task that hides the services loading indicator, swallowing any exception the call throws.
 */
package com.ld.growing.event

import com.ld.smile.LDApi
import kotlinx.coroutines.CoroutineScope

internal class DismissLoadingTask(private val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        runCatching {
            LDApi.getInstance().servicesAvailable.dismissLoading()
        }
    }
}
