package app.dispatch

import android.content.Context
import android.view.View
import app.log.ServiceLocator

/**
 * Contact-us buttons that open customer service from a page; kind names the page, target is that
 * page (a Context). Kind 6: the renew page's top bar button.
 */
class ContactClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> ServiceLocator.getConfigServer().contactService(target as Context, "renew")
            else -> throw IllegalArgumentException("ContactClickListener: no action $kind")
        }
    }
}
