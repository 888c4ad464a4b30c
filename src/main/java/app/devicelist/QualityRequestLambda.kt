/*
 * Verifies a secure password with the given type and optional code, using the ApiHomeService held
 * in the owner's qualityConfig and the current login's uid and token.
 */
package app.devicelist

import com.ld.obdeza.api.ApiHomeService
import login.LoginManager2

class QualityRequestLambda(
    private val owner: CloudPlayViewModel,
    private val password: String,
    private val type: Int,
    private val code: String?,
) {
    suspend operator fun invoke(): Any? {
        val api = owner.qualityConfig.value as ApiHomeService
        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        return api.verifySecurePwd(uid, token, password, type, code)
    }
}
