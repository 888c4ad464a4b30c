/*
 * Opens contact service through the config server, passing the clicked view's context and the
 * fixed text "transfer result".
 */
package app.callbacks2

import android.view.View
import app.log.ServiceLocator

class ContactServiceClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ServiceLocator.getConfigServer().contactService(
            view.context,
            "transfer result"
        )
    }
}
