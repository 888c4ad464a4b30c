/*
 * Signs the device, then fetches a getYPPlist page through lazyService and returns it untyped.
 */
package app.phone

import app.pay.DeviceSigner
import app.util.ChannelConfig

suspend operator fun ProxyServiceHolder.invoke(
    accountId: String,
    status: Int,
    pageNo: Int,
    pageSize: Int,
    keyword: String,
    sortType: Int
): Any? {
    val signHeaders = DeviceSigner.signHeaders().getOrThrow()

    // A fixed 1 and the channel id and name sit between the caller's arguments, and the signature
    // fields go last.
    return this.lazyService.value.getYPPlist(
        accountId, status, pageNo, pageSize, 1, ChannelConfig.App().channelId,
        ChannelConfig.App().channelName, keyword, sortType,
        signHeaders.androidId, signHeaders.uuid, signHeaders.sign
    )
}
