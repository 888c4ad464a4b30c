/*
 * Resolves the region EIP by preferring the remote value and caching it as JSON, otherwise reading
 * the cached JSON back; either way it logs which source was used and posts the result on the event
 * bus.
 */
package com.brireria.cloudphonenet.service

import cache.KeyValueCache
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.RegionEipBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.server.ServerManager

// Uses the remote region EIP when present (and caches it), otherwise falls back to the cached one.
internal fun handleRegionEipResult(result: kotlin.Result<RegionParentBean>) {
    var ip = result.getOrNull()?.regionEip
    if (ip == null) {
        // Any exception while parsing the cached JSON yields null, so subscribers can receive
        // null.
        ip = kotlin.runCatching {
            GsonUtils.fromJson(
                KeyValueCache.getInstance().getString("key_region_eip"),
                RegionEipBean::class.java,
            )
        }.getOrNull()
        ServerManager.log("used cache ping url")
    } else {
        KeyValueCache.getInstance().putString("key_region_eip", GsonUtils.toJson(ip))
        ServerManager.log("used remote ping url")
    }
    LiveEventBus.get("key_region_eip", RegionEipBean::class.java).post(ip)
}
