package login

import androidx.activity.ComponentActivity
import com.ld.login.SmileCallback

/**
 * What a SmileLogin needs for one sign-in: the screen that starts it and receives the activity
 * result, the callback told of the outcome, and the provider settings the screen fills in before
 * calling login.
 */
class LoginParams(
    val context: ComponentActivity,
    val callback: SmileCallback
) {

    /**
     * Google web client id that requests the id token; GoogleLogin fails at once when it is blank.
     */
    var googleClientId: String? = null

    /**
     * LINE channel id; the same placeholder LineLogin.logout uses until the app's own is set.
     */
    var lineChannelId: String? = "YOUR_LINE_CHANNEL_ID"

    /**
     * Facebook read permissions, empty until the Facebook button sets them.
     */
    var scopes: List<String> = ArrayList()

    /**
     * Size of the profile picture asked from Facebook.
     */
    val pictureWidth: Int = 150
    val pictureHeight: Int = 150
}
