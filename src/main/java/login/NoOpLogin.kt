/*
 * Implements the login interface with methods that return at once and never touch the callback, so
 * a caller using it receives neither success nor error.
 */
package login

import android.content.Intent
import com.ld.login.SmileLogin

/**
 * 不执行任何操作的登录实现
 */
class NoOpLogin : SmileLogin {
    override fun login(loginConfig: LoginParams) {
        return
    }

    override fun logout() {
        return
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        loginConfig: LoginParams
    ) {
        return
    }

}
