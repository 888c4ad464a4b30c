/*
 * Reacts to the claim result code for the new-user reward by logging it, recording one analytics
 * event, then updating the presenter's receive state and taking either the success path or a
 * throttled failure dialog. The instance is itself an (Int) -> Unit, so it can be passed directly
 * as the result callback. Each failure dialog receives a callback object built from the presenter
 * and onDismiss, while activity and cancelable are forwarded unchanged.
 */
package ads.impl

import androidx.activity.ComponentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IPopQueueServer
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardFail
import analytics.trackEvent
import app.log.PopType
import app.log.ServiceLocator
import ui.action.RewardFailReason

/**
 * 新人奖励领取结果处理。
 * fromWallet=true：领取成功后跳转钱包页（成功弹窗**不弹**）；
 *                  失败分支（IP_REPEAT / DEVICE_REPEAT / TIME_SLOT_END / OTHER）仍走失败弹窗。
 * fromWallet=false：领取成功后弹出成功弹窗并发送 key_gift_received 事件。
 */
internal class NewUserRewardResultHandler(
    private val presenter: ConfigServerImpl,
    private val fromWallet: Boolean,
    private val activity: ComponentActivity,
    private val cancelable: Boolean,
    private val onDismiss: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        loge("新人奖励弹窗领取状态:$code")
        // Analytics mapping: 1 sends the succ event, -23 sends the busy event, and every other
        // code, listed or not, sends the fail event.
        when (code) {
            1 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_succ")
            -21 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_fail")
            -1 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_fail")
            -22 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_fail")
            -23 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_busy")
            else -> LdAnalytics.getInstance().trackEvent("usergiftpopup_fail")
        }
        // A second branch on the same code picks the user-facing reaction, so analytics is
        // recorded before any dialog or navigation starts.
        when (code) {
            1 -> {
                presenter.emitReceiveState(true)
                // The service is looked up on each success and called with NEW_USER_REWARD before
                // the wallet or success popup is shown.
                ServiceLocator.getService<IPopQueueServer>(IPopQueueServer::class.java)
                    .pop(PopType.NEW_USER_REWARD)
                if (fromWallet) {
                    LauncherArouterHelper.launcherWalletWithReward()
                } else {
                    presenter.showReceiveSuccessPop(activity)
                    LiveEventBus.get("key_gift_received", Boolean::class.java).post(true)
                }
            }
            -21 -> {
                // Only -21 reports a false receive state; the device-repeat branch reports true.
                presenter.emitReceiveState(false)
                PopNewGetRewardFail.showThrottled(
                    activity,
                    cancelable,
                    IpRepeatCallback(0, presenter, onDismiss),
                    RewardFailReason.IP_REPEAT,
                )
            }
            // -22 与 -1 一样按设备重复处理
            -1, -22 -> {
                // Although a failure dialog follows, the state is set to true and
                // key_gift_received is posted. For example, code -22 gives a true state, the
                // DEVICE_REPEAT dialog and a posted event.
                presenter.emitReceiveState(true)
                PopNewGetRewardFail.showThrottled(
                    activity,
                    cancelable,
                    DeviceRepeatCallback(presenter, onDismiss),
                    RewardFailReason.DEVICE_REPEAT,
                )
                LiveEventBus.get("key_gift_received", Boolean::class.java).post(true)
            }
            -23 -> {
                // -23 leaves the receive state untouched and posts no event.
                PopNewGetRewardFail.showThrottled(
                    activity,
                    cancelable,
                    SpanUtils2(presenter, onDismiss),
                    RewardFailReason.TIME_SLOT_END,
                )
            }
            else -> {
                // Any code not listed above, such as 0 or -5, ends here with reason OTHER.
                PopNewGetRewardFail.showThrottled(
                    activity,
                    cancelable,
                    OtherFailCallback(presenter, onDismiss),
                    RewardFailReason.OTHER,
                )
            }
        }
    }
}
