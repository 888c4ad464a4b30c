/*
 * Packs one of three delayed UI actions into a no-argument function. The type picks the action,
 * and subject and payload are cast to what that action needs. Type 0 cancels sharing for a device,
 * 1 opens message details, and anything else saves a video quality level on a dialog.
 */
package app.buy.price

import android.view.View
import app.log.ServiceLocator
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.message.bean.ManeuverMessage
import com.ld.message.detail.MessageDetailsActivity
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter
import com.ld.obdeza.dialog.YunLeftDiUIDialog

/** Runs one of three deferred actions, chosen by [type]. */
class ClickActionFunction(
    private val type: Int,
    private val subject: Any?,
    private val payload: Any?
) : (() -> Unit) {
    override fun invoke() {
        // The casts are only checked when the function runs, so a mismatched subject or payload
        // throws then, not at construction.
        when (type) {
            0 ->
                (subject as AuthorizePhoneListAdapter)
                    .onCancelShareListener.invoke((payload as AuthorizePhoneRsp).deviceId)

            1 -> {
                val view = subject as View
                val bean = payload as ManeuverMessage
                ServiceLocator.logWarning("wtf? 配置跳转类型错误, 忽略")
                MessageDetailsActivity.startFromManeuver(view.context, bean)
            }

            else -> {
                // Every type other than 0 or 1 lands here.
                val dialog = subject as YunLeftDiUIDialog
                val info = payload as VideoQualityInfo
                // The same level is saved and then pushed to progressLiveData, so observers see
                // the value just stored.
                dialog.viewModel.saveVideoQuality(info.level)
                dialog.viewModel.progressLiveData.setValue(info.level)
            }
        }
    }
}
