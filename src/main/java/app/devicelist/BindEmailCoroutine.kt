/*
 * Binds an email for a third-party id through the poly API's bindThirdEmail. Both Ref values, the
 * token and the uid are read only when bind runs, so values written after construction are the
 * ones sent.
 */
package app.devicelist

import com.ld.smile.util.LDDeviceUtils
import app.log.ServiceLocator
import kotlin.jvm.internal.Ref

class BindEmailCoroutine(
    private val emailRef: Ref.ObjectRef<String>,
    private val codeRef: Ref.ObjectRef<String>,
    private val thirdPartyId: String,
    private val email: String,
    private val verifyCode: String
) {
    suspend fun bind(): Any? {
        val api = ServiceLocator.getApiProvider().obtainPolyAPi()
        val emailVal = emailRef.element
        val codeVal = codeRef.element
        // The API result is returned as is, untyped, for the caller to map.
        return api.bindThirdEmail(
            emailVal,
            codeVal,
            thirdPartyId,
            LDDeviceUtils.getCurrentLocal(),
            email,
            verifyCode,
            ServiceLocator.getLoginServer().getToken(),
            ServiceLocator.getLoginServer().getUid()
        )
    }
}
