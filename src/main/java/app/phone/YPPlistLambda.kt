/*
 * Calls getYPPlist on the holder's lazy service, passing ChannelConfig's channel id and name plus
 * the signature headers.
 */
package app.phone

import app.pay.DeviceSigner
import app.util.ChannelConfig

internal class YPPlistLambda(private val owner: CloudServiceHolder, private val ownerId: String, private val page: Int, private val filter: String) {
    /**
     * getOrThrow rethrows a failed signing result, so no request is sent.
     */
    suspend operator fun invoke() = DeviceSigner.instance.getSignHeaders().getOrThrow().let { sh ->
        val v = owner.lazyService.value
        val c = ChannelConfig.getInstance()
        v.getYPPlist(ownerId, 1, page, 0, 1, c.channelId, c.channelName, filter, 10, sh.androidId, sh.uuid, sh.sign)
    }
}
