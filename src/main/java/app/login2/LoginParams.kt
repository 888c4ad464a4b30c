/*
 * Bundles the login activity, used as both context and callback, with a message, an item list and
 * fixed 150 size limits.
 */
package app.login2

import com.brireria.cloudphonenet.ui.activity.LoginActivity

class LoginParams (
    val context: LoginActivity,
    val callback: LoginActivity
) {

    var message: String? = null
    var items: List<String> = ArrayList()
    val maxWidth: Int = 150
    val maxHeight: Int = 150

    val appId = "YOUR_APP_ID"
}
