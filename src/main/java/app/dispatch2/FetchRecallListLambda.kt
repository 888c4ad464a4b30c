/*
 * Requests the recall list. It gets signing headers, then passes the login server's uid, fixed
 * numeric arguments, the channel and sub-channel, and the signing values to getYPPRecallList.
 */
package app.dispatch2

import app.log.ServiceLocator
import app.pay.DeviceSigner
import app.util.ChannelConfig

class FetchRecallListLambda(
    private val viewModel: RecallViewModel
){
    suspend fun invoke(): Any? {
        // A failed signing result throws here, so no request goes out without signing values.
        val sign = DeviceSigner.getSignHeaders().getOrThrow()
        return viewModel.apiService.value.getYPPRecallList(
            // 用户 uid
            ServiceLocator.getLoginServer().getUid(), 34,
            1,
            6,
            3,
            20,
            ChannelConfig.getChannelInfo().channel,
            ChannelConfig.getChannelInfo().subChannel,
            sign.androidId, sign.uuid, sign.sign
        )
    }
}
