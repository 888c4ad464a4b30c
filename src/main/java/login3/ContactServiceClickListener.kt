package login3

import android.view.View
import app.log.ServiceLocator

/**
 * Opens customer service from the register page. The tag is "login fail", the one the login pages
 * already pass (ui.ActionClickListener).
 */
class ContactServiceClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ServiceLocator.getConfigServer().contactService(view.context, "login fail")
    }
}
