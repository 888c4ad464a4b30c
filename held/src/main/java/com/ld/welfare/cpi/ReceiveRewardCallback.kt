/*
 * Handles the outcome of one CpiBean's reward request: it builds a completed status from the
 * response, calls CpiService.B with the bean only when that status is ok, and then, on the main
 * thread, removes the bean from CpiService.o() and publishes the status to CpiService.n().
 */
package com.ld.welfare.cpi

import com.ld.welfare.bean.CompletedStatusBean
import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiRewardBean
import d.s.d.s.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.kang.engine.http.Result

internal class ReceiveRewardCallback(private val cpiBean: CpiBean) {
    suspend operator fun invoke(result: kotlin.Result<Result<CpiRewardBean>>) {
        // A failed outer Result gives null, so request?.data below is null as well.
        val request =
            if (result.isFailure) null else result.getOrNull() as Result<CpiRewardBean>?
        // Without reward data the completed status is null instead of failing
        val data = j_2.e(result) {
            runCatching { CompletedStatusBean(request?.data!!, cpiBean) }.getOrNull()
        }
        if (data.isOk) {
            CpiService.B(cpiBean)
        }
        // Both updates run on Dispatchers.Main, and only after any CpiService.B call has returned.
        withContext(Dispatchers.Main) {
            val service = CpiService
            service.o().remove(cpiBean)
            service.n().value = data
        }
    }
}
