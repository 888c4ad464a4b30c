/*
 * Briefly disables the tapped view against repeat taps, then opens customer contact through the
 * config server with the "account logout2" tag.
 */
package app.callbacks

import android.view.View
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator

/**
 * 账户注销 - 联系客服2
 */
class LogoutContactClickListener2 : View.OnClickListener {
    override fun onClick(v: View) {
        ClickDebounceUtils.disableBriefly(v)
        ServiceLocator.getConfigServer().contactService(v.context, "account logout2")
    }
}
