/*
 * Stores the HD support config under the obs_support_hd cache key, taking the remote list when
 * present and the bundled asset otherwise.
 */
package com.brireria.cloudphonenet.service

import com.blankj.utilcode.util.o000000_2
import com.blankj.utilcode.util.oOO00O_2
import com.ld.common.server.ServerManager
import cache.KeyValueCache

suspend fun saveSupportHdConfig(result: Result<List<String>>) {
    // Falls back to the bundled asset config when the remote one is missing.
    val supportHdArray = runCatching {
        // A failed result also gives null here, so both cases throw, get logged with the same
        // message, then fall back.
        result.getOrNull() ?: throw NullPointerException("support hd config remote is null")
    }.onFailure {
        ServerManager.logError("remote hd config parse fail,case:${it.message}.")
    }.getOrElse {
        oOO00O_2.OooOOOo("device_support_hd.json")
    }
    // The remote list always goes through OooOo0O; the fallback is stored unchanged only when it
    // is a String.
    KeyValueCache.getInstance().put("obs_support_hd", if (supportHdArray is String) supportHdArray else o000000_2.OooOo0O(supportHdArray))
}
