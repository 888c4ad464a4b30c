package com.brireria.cloudphonenet.service

import cache.KeyValueCache
import com.ld.common.bean.HevcBean

// Stores the HEVC blacklist from the response, or null when it is missing.
internal fun handleHevcBlacklistResult(response: Result<*>) {
    // A failed result, a null payload or null data all store a null list under the same key, which
    // clears the blacklist.
    KeyValueCache.getInstance().putStringList("key_hevc_blacklist", (response.getOrNull() as me.kang.engine.http.Result<*>?)?.data?.let {
        // An unchecked cast, so data of any other type throws here.
        val hevcBean = it as HevcBean
        hevcBean.disable_hevc
    })
}
