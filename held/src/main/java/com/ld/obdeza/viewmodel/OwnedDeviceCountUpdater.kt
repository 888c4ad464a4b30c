/*
 * Caches the shared device list's size under the search card type, and an unset list is cached as
 * zero.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.PhoneRsp
import kotlin.jvm.internal.Ref

private class OwnedDeviceCountUpdater(
    private val model: ObdeZaNewViewModel,
    private val searchCardType: Int,
    private val list: Ref.ObjectRef<List<PhoneRsp.RecordsBean>?>
) {
    suspend operator fun invoke() {
        model.cardNumCache.put(searchCardType, list.element?.size ?: 0)
    }
}
