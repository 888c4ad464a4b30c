package com.ld.lib_sdk.listener

/**
 * Called when a connect attempt fails; code is null when the failure has no SDK error code.
 */
fun interface OnConnectDeviceFailure {
    fun onFailure(code: Long?, message: String?)
}
