/*
 * Suspending PhoneViewModel helper that sends the LoginManager2 uid and token with a device
 * request.
 */
package app.devicelist

import login.LoginManager2

/**
 * PhoneViewModel 的扩展函数：调用 groupSave 并把结果写入 deviceList。
 */
private suspend fun PhoneViewModel.requestState(deviceId: String, type: Int) {
    // When mModel is null, deviceList is set to null.
    deviceList.value = mModel?.groupSave(LoginManager2.getInstance().uid, LoginManager2.getInstance().token, deviceId, type)
}
