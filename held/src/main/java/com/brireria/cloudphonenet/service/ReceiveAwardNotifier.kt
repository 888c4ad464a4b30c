/*
 * In this order, ends the loading state, logs the reward response, then reports its value, or 0
 * when either data or value is absent.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.bean.RewardStateBean
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope

class ReceiveAwardNotifier(private val onLoadEnd: () -> Unit, private val resp: ApiResponse<RewardStateBean>, private val onResult: (Int) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope){
        onLoadEnd()
        ServerManager.log(msg = "receive-result: $resp")
        onResult(resp.data?.value ?: 0)
    }
}
