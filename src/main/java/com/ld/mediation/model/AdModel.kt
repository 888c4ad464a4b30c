/*
 * Binds the network model to the LDAdService API and issues the config query, handing the response
 * to the caller's callback through QueryAdConfigCallback.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.smile.internal.LDCallback
import com.ld.smile.net.LDApiModel

class AdModel : LDApiModel<LDAdService>() {
    override fun getApiClass(): Class<LDAdService> {
        return LDAdService::class.java
    }

    fun queryAdConfig(callback: LDCallback<AdConfig>) {
        (getPayApiService() as LDAdService).initAdConfig()
            .enqueue(QueryAdConfigCallback(callback))
    }
}
