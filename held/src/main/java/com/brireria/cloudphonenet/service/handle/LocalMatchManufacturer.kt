/*
 * Runs localMatchManufacturerItem for every device concurrently inside coroutineScope. That scope
 * returns only after all children finish, so each returned Deferred, kept in input order, is
 * already complete.
 */
package com.brireria.cloudphonenet.service.handle

import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 通用的匹配方式
 */
private suspend inline fun localMatchManufacturer(
    otherList: List<PhoneRsp.RecordsBean>,
    scope: CoroutineScope,
    isOpen: Boolean,
    uid: String,
    token: String
) = coroutineScope {
    otherList.map { device ->
        async {
            localMatchManufacturerItem(device, scope, isOpen, uid, token)
        }
    }
}
