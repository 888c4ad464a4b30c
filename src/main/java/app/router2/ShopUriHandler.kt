/*
 * Opens the shop with the tag "router" for any received URI, ignoring the URI's contents.
 */
package app.router2

import android.net.Uri
import com.ld.common.arouter.LauncherArouterHelper

class ShopUriHandler : UriCallback() {

    override fun onUriReceived(uri: Uri) {
        LauncherArouterHelper.launcherShop("router")
    }
}
