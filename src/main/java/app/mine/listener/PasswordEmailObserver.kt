/*
 * Refreshes one row of PasswordManagementActivity whenever the observed email changes; the row at
 * position is updated with the email read from IConfigServer, so the emitted string only triggers
 * the update.
 */
package app.mine.listener

import androidx.lifecycle.Observer
import app.log.ServiceLocator
import com.ld.common.server.IConfigServer
import com.ld.mine.activity.PasswordManagementActivity

/**接收密保邮箱状态监听 */
internal class PasswordEmailObserver(private val activity: PasswordManagementActivity, private val position: Int) : Observer<String> {
    override fun onChanged(value: String) {
        val tradEmail = value
        val iConfigService = ServiceLocator.getService<IConfigServer>(IConfigServer::class.java)
        val obtainTradEmail = iConfigService.obtainTradEmail()
        activity.updateStateUI(position, obtainTradEmail)
    }
}
