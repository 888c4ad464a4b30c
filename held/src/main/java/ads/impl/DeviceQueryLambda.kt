/*
 * Sends a device renewal request with the LoginSession uid and token; the caller's ldcOrderId is
 * passed as combineOrderId.
 */
package ads.impl

import app.log.AppLog
import login.LoginSession

private suspend fun queryDevices(
    deviceId: String, ldcOrderId: String, gradeChannelType: String
): Any = AppLog.apiProvider.obtainDeviceApi().renewDevicesDefault(
    uid = LoginSession.instance.uid,
    token = LoginSession.instance.token,
    deviceId = deviceId,
    combineOrderId = ldcOrderId,
    gradeChannelType = gradeChannelType
)
