/*
 * Sends the third-party bind-email update through the poly API, with the current locale and the
 * logged-in user's token and uid.
 */
package app.devicelist

import app.log.ServiceLocator
import login.LoginManager2
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult
import com.ld.smile.util.LDDeviceUtils
import kotlin.jvm.internal.Ref

/** Coroutine for updateThirdBindEmail */
class UpdateThirdBindEmailCoroutine(
    private val emailRef: Ref.ObjectRef<String>,
    private val codeRef: Ref.ObjectRef<String>,
    private val thirdPartyType: String,
    private val thirdPartyAccount: String,
) {
    suspend fun execute(): LDResultWrapper<ThirdBindResult>? {
        val api = ServiceLocator.getApiProvider().obtainPolyAPi()
        // Reads emailRef and codeRef only when this call runs, so their latest assigned values are
        // the ones sent.
        return api.updateThirdBindEmail(emailRef.element, codeRef.element,
            thirdPartyType, LDDeviceUtils.getCurrentLocal(),
            thirdPartyAccount, LoginManager2.getInstance().token, LoginManager2.getInstance().uid)
    }
}
