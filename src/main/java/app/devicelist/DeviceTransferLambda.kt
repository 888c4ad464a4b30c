/*
 * Transfers devices for the given phone. After checkTimerTask succeeds, it sends a
 * TransferDeviceSuspend request with the logged-in uid and token, phone, code and deviceIds. Code
 * 1001 shows a password dialog and stops there. A success removes each comma-separated phone entry
 * from DeviceManager. After that, any non-null response is posted to events.
 */
package app.devicelist

import app.log.ServiceLocator
import app.bootstrap.ResourceStrings
import app.callback.ValueSupplier0
import app.phone.TransferDeviceSuspend
import app.util.DialogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.R
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.activity.DeviceTransferActivity
import login.LoginManager2

class DeviceTransferLambda(
    private val viewModel2: DeviceTransferFormViewModel,
    private val phone: String,
    private val code: String,
    private val deviceIds: String
) {

    suspend fun run() {
        viewModel2.mModel?.checkTimerTask(phone) { succ, fail ->
            if (!succ) {
                // A failed check is set directly on events with code -1 and the fail text, and no
                // request is sent.
                viewModel2.events.value = ApiFailedResponse(-1, fail, null)
                return@checkTimerTask
            }
            // This is null when mModel is absent, so every branch below is skipped.
            val serv4 = viewModel2.mModel?.let { serv1 ->
                serv1.executeHttp(
                    false,
                    TransferDeviceSuspend(
                        serv1,
                        LoginManager2.getInstance().uid,
                        LoginManager2.getInstance().getToken(),
                        phone,
                        code,
                        deviceIds
                    )
                )
            }
            when (serv4?.code) {
                // Shows a password prompt dialog and closes the loading dialog if
                // DeviceTransferActivity is on top. It then returns without posting to events or
                // removing devices.
                1001 -> {
                    val title = ResourceStrings.getString(R.string.set_password_error)

                    val content = ResourceStrings.getString(R.string.set_password_error_content)

                    val leftBtn = ResourceStrings.getString(R.string.cancel)

                    val rightBtn = ResourceStrings.getString(R.string.pwd_alert)

                    DialogUtils.showSelectDialog(title, content, leftBtn, rightBtn, 0, 16, 1.3f, { ValueSupplier0(3)() })
                    val activity = ActivityUtils.getTopActivity()
                    if (activity is DeviceTransferActivity) activity.cancelLoadingDialog()
                    return@checkTimerTask
                }

                else -> {}
            }
            if (serv4 is ApiSuccessResponse<*>) {
                // Entries are trimmed, so a phone value of "a, b" removes "a" and "b".
                phone.split(",").forEach {
                    // Each removal is guarded on its own, so a failing entry is logged and the
                    // rest still run.
                    try {
                        DeviceManager.removeDevice(it.trim())
                    } catch (e: Throwable) {
                        ServiceLocator.logErrorMessage("transfer remove device fail, reason:${e.message}")
                    }
                }
            }
            // Success and other failure responses are both posted; postValue allows this from any
            // thread.
            serv4?.let {
                viewModel2.events.postValue(it)
            }
        }

    }

}
