/*
 * Stores the card-type list from a successful Result under "KEY_DEVICE_INFO". A failed Result or
 * null data writes nothing.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.CardTypeInfo
import storage.KeyValueCache

internal fun storeDeviceInfo(result: Result<LDResultWrapper<List<CardTypeInfo>>>) {
    result.getOrNull()?.data?.also {
        KeyValueCache.getInstance().putObject(
            "KEY_DEVICE_INFO", it
        )
    }
}
