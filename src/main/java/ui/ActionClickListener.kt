/*
 * Handles a click by kind. Kind 0 asks the config server to contact service with the "login fail"
 * reason, using the view's context. Any other kind launches the authorize-record page at
 * DeviceApiConfig.lendListUrl.
 */
package ui

import android.view.View
import app.device.DeviceApiConfig
import app.log.ServiceLocator
import com.ld.common.arouter.LauncherArouterHelper

class ActionClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ServiceLocator.getConfigServer().contactService(v.context, "login fail")
            else -> {
                LauncherArouterHelper.launcherAuthorizeRecord(DeviceApiConfig.lendListUrl)
            }
        }
    }
}
