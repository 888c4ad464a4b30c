/*
 * Runs one of two click actions picked by an integer code: 0 opens official message details from a
 * view, while any other code dismisses a newbie guide dialog and, when a payload exists, opens the
 * shop.
 */
package app.message.ui

import android.view.View
import com.ld.message.bean.OfficialMessage
import com.ld.message.detail.MessageDetailsActivity
import com.ld.obdeza.dialog.NewbieGuideDialog
import app.device4.RenewNavigator
import app.log.ServiceLocator

class MessageActionCallback(
    private val action: Int,
    private val owner: Any,
    private val payload: Any?
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // Owner and payload are cast to suit the chosen action, and wrong types throw.
                val view = owner as View
                val data = payload as OfficialMessage
                ServiceLocator.logBusinessLdap("wtf? 配置跳转类型错误, 忽略")
                MessageDetailsActivity.MessageLauncher.startFromOfficial(
                    context = view.context,
                    message = data
                )
            }

            else -> {
                val dialog = owner as NewbieGuideDialog
                dialog.dismissSafely()
                payload?.let { RenewNavigator.openShop("newbie_guide") }
            }
        }
    }
}
