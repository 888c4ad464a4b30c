/*
 * Places a device purchase order by fetching signing headers and sending them, with the
 * LoginSession uid and token, to the device API's buyDeviceDefault.
 */
package ads.impl

import app.log.AppLog
import app.pay.DeviceSigner
import login.LoginSession

private suspend fun deviceOrder(
    deviceGoodsNo: String,
    gradeId: Int,
    gradeChannelType: String,
    num: Int,
    combineOrderId: Int?
): Any {
    // getOrThrow rethrows a signing failure, so no purchase request is sent without androidId,
    // uuid and sign.
    val signHeaders = DeviceSigner.instance.getSignHeaders().getOrThrow()

    return AppLog.apiProvider.obtainDeviceApi().buyDeviceDefault(
        uid = LoginSession.instance.uid,
        token = LoginSession.instance.token,
        deviceGoodsNo = deviceGoodsNo,
        gradeId = gradeId,
        gradeChannelType = gradeChannelType,
        deviceNum = num,
        combineOrderId = combineOrderId,
        androidId = signHeaders.androidId,
        uuid = signHeaders.uuid,
        sign = signHeaders.sign
    )
}
