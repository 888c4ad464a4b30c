/*
 * Logs the result of an order cancellation, where a failure shows as null because only the success
 * value is read.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse

private class CancelOrderResultHandler {
    suspend operator fun invoke(result: Result<ApiResponse<*>>) {
        ServerManager.log("order cancel result:${result.getOrNull()}")
    }
}
