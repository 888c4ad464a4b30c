/*
 * Exposes device change, sort list and order cancel requests as suspend functions, each running
 * its discovery API call inside a base class HTTP helper.
 */
package com.ld.help.model

import com.ld.help.model.base.BaseDiscoveryModel

class ChangeDeviceModel:BaseDiscoveryModel() {
    suspend fun requestChangeDevice(uid: String, token: String, deviceIds: String, newCardType: Int, newDeviceArea: String) =
        executeHttpWithErrorToast(false, true) { getDiscoveryApi().requestChangeDevice(uid, token, deviceIds, newCardType, newDeviceArea) }

    suspend fun obtainSortList() = executeHttp(false) { getDiscoveryApi().requestSortList() }

    /**
     * orderId may be null and is forwarded unchanged.
     */
    suspend fun cancelOrder(uid: String, token: String, orderId: String?)
        = executeHttp(false) { getDiscoveryApi().cancelOrder(uid, token, orderId) }
}
