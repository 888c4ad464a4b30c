/*
 * Opens contact service through IConfigServer, passing the clicked view's context and the fixed
 * string "upload apk".
 */
package app.fragment

import android.view.View
import app.log.ServiceLocator
import com.ld.common.server.IConfigServer

/**
 * 联系客服点击事件监听器
 */
class ContactServiceClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ServiceLocator.getService(IConfigServer::class.java).contactService(view.context, "upload apk")
    }
}
