/*
 * Joins the entered digits into one password and submits it through the dialog's view model. On
 * success it runs onConnect and dismisses the dialog. Code 1002 runs modifyPassword, clears the
 * input and dismisses the dialog. Any other result shows a message, clears the input and reopens
 * the keyboard. In global password mode, event 21 is posted after any of these outcomes.
 */
package app.dialog.tabs

import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.obdeza.dialog.SecurityPasswordDialog
import event.EventCenter
import kotlinx.coroutines.CoroutineScope
import app.log.ServiceLocator
import com.ld.network.entity.ApiResponse
import java.util.concurrent.CancellationException

class PwdVerifyCoroutine(private val dialog: SecurityPasswordDialog,
                         private val digits: ArrayList<String>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            var isModify = 0
            var deviceId: String? = ""
            // isModify becomes 1 only in modify mode. A device id is taken from the arguments only
            // in modify mode without the global password, and the next two branches send null.
            if (dialog.isModifyMode && !dialog.isGlobalPwd) {
                deviceId = dialog.arguments?.getString("deviceId").toString()
                isModify = 1
            } else if (dialog.isModifyMode && dialog.isGlobalPwd) {
                deviceId = null
                isModify = 1
            } else if (!dialog.isModifyMode && !dialog.isGlobalPwd) {
                deviceId = null
            }
            val viewModel = dialog.viewModelLazy.value
            val strPwd = digits.joinToString("")
            // The safe cast turns a result that is not an ApiResponse into null, and null falls
            // into the final branch.
            val response = viewModel.fetchVideoQuality(isModify, strPwd, deviceId) as? ApiResponse<*>
            if (response?.isSuccess() == true) {
                // 密码验证成功后回调
                runCatching { dialog.onConnect?.invoke() }
                    .onFailure { runCatching { ServiceLocator.logErrorMessage("security-pwd onConnect fail: ${it.message}") } }
                // 安全密码验证提交成功，可以直接销毁页面
                runCatching { dialog.dismissSafely() }
            } else if (response?.code == 1002) {
                runCatching { dialog.modifyPassword?.invoke() }
                    .onFailure { runCatching { ServiceLocator.logErrorMessage("security-pwd modifyPwd fail: ${it.message}") } }
                dialog.clearInput()
                runCatching { dialog.dismissSafely() }
            } else {
                // 其它失败：提示错误信息并重新弹出输入法
                val msg = (response?.msg ?: runCatching { dialog.getString(R.string.tip_network_error) }.getOrNull())
                // With a null response the message falls back to the network error string. If that
                // lookup fails, no toast is shown.
                if (!msg.isNullOrEmpty()) {
                    runCatching { ToastUtils.showShort(msg) }
                }
                dialog.clearInput()
                // The keyboard is reopened only while the dialog is attached and still has a view,
                // because mBinding is read from that view.
                if (dialog.isAdded && dialog.view != null) {
                    runCatching { dialog.showSoftInput(dialog.mBinding.nameInput) }
                }
            }
            // 操作完成后统一触发事件，无论成功或失败都触发
            if (dialog.isGlobalPwd) {
                runCatching { EventCenter.getInstance().post(21, 0) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop normally instead of being logged
            // as a verify failure.
            throw e
        } catch (e: Throwable) {
            runCatching { ServiceLocator.logErrorMessage("security-pwd verify fail: ${e.message}") }
        } finally {
            // Runs on every exit path, cancellation included, so isVerifying never stays true
            // after this call.
            dialog.isVerifying = false
        }
    }
}
