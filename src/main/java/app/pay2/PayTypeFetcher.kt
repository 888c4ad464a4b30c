/*
 * Fetches the payment type list, passing the logged-in uid, the channel's appId and appKey, a
 * fixed 13, and the app's version name and code.
 */
package app.pay2

import app.util.ChannelConfig
import login.LoginManager2

internal suspend fun PayModel.queryPayTypes(): Any? {
    val appId = ChannelConfig.instance.appId
    val appKey = ChannelConfig.instance.appKey
    return apiService.queryPayTypeList(
        LoginManager2.instance.uid, appId, appKey, 13,
        com.blankj.utilcode.util.AppUtils.getAppVersionName(),
        com.blankj.utilcode.util.AppUtils.getAppVersionCode()
    )
}
