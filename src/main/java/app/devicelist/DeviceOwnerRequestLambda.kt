/*
 * Suspending ProxyDeviceViewModel helper that sends the LoginManager2 uid and token with a device
 * reset request.
 */
package app.devicelist

import login.LoginManager2

/**
 * ProxyDeviceViewModel 的扩展函数：调用 resetDevice 并把结果写入 errorState。
 */
private suspend fun ProxyDeviceViewModel.requestDeviceOwner(deviceId: String, type: Int) {
    // When mModel is null, errorState is set to null.
    errorState.value = mModel?.resetDevice(LoginManager2.getInstance().uid, LoginManager2.getInstance().token, deviceId, type)
}
