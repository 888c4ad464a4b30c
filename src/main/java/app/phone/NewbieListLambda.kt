/*
 * Fetches the newbie list through lazyService with the token, fixed arguments, the app channel and
 * the device signature.
 */
package app.phone

import app.pay.DeviceSigner
import app.util.ChannelConfig

suspend operator fun ProxyServiceHolder.invoke(
    token: String
): Any? {
    // A signing failure is rethrown before any request is made.
    val signHeaders = DeviceSigner.signHeaders().getOrThrow()

    return this.lazyService.value.getNewbielist(
        token, 20, 0, 3, 1,
        "1,2,3", ChannelConfig.App().channelId, ChannelConfig.App().channelName,
        signHeaders.androidId, signHeaders.uuid, signHeaders.sign
    )
}
