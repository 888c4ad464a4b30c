/*
 * Parses an API result and caches it as the STS token under "oss_sts_key". A failed parse or a
 * null payload is logged instead, and the stored key is removed.
 */
package com.brireria.cloudphonenet.service

import com.blankj.utilcode.util.o000000_2
import com.ld.common.bean.AliStsBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import cache.KeyValueCache

class AliOssStsCacher {
    suspend operator fun invoke(result: Result<Any?>) {
        runCatching {
            ApiResultParser.parse<AliStsBean>(result).data
                ?: throw NullPointerException("STS token is null")
        }.onSuccess { stsToken ->
            KeyValueCache.getInstance().putString("oss_sts_key", o000000_2.OooOo0O(stsToken))
        }.onFailure { e ->
            ServerManager.log(msg = "ali oss sts failed: ${e.message}")
            // Removing the key keeps an earlier token from outliving a failed refresh.
            KeyValueCache.getInstance().remove("oss_sts_key")
        }
    }
}
