/*
 * Sends a lock-screen toggle request for LockScreenActivity, suspending until the view model
 * returns; success stores the new state and closes the screen, while two error codes each show a
 * message and clear the password inputs.
 */
package app.mine.listener

import app.coroutine.getStringFromRes
import app.event.EventCenter
import app.log.ServiceLocator
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.server.IConfigServer
import com.ld.mine.activity.LockScreenActivity
import login.LoginManager2

internal suspend fun LockScreenActivity.lockScreenRequest(one: String, two: String, three: String, four: String, five: String, six: String) {
    // Requests the opposite of the current state: lockState 1 sends 0, any other value sends 1.
    val temp = if (lockState.value == 1) {
        0
    } else {
        1
    }
    // The six arguments are joined in order, so "1", "2" through "6" send "123456".
    val result = mViewModel.paginationModel.value.lockScreen(LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), one + two + three + four + five + six, temp)
    if (result.isSuccess()) {
        EventCenter.getInstance().post(21, 0)
        ToastUtils.showShort(result?.msg)
        val configServer =
            ServiceLocator.getService<IConfigServer>(IConfigServer::class.java)
        configServer.setLockScreen(temp)
        finish()
    } else {
        if (result?.code == 1001) {
            ToastUtils.showShort(getStringFromRes(R.string.security_passwd_err))
            clearPasswordFields()
        } else if (result?.code == 1002) {
            ToastUtils.showShort(getStringFromRes(R.string.security_lock_pwd_verify_fail))
            clearPasswordFields()
        }
    }
}
