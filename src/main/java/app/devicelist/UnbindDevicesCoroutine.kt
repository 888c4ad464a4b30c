/*
 * Lends the devices selected in PhoneSelectViewModel. It joins their deviceIds with commas, runs
 * onSuccess, then asks checkTimerTask whether they can be removed. It stores either a failure with
 * code -1 or the lend request's result in unbindResult.
 */
package app.devicelist

import app.callback2.UiActionFunction
import login.LoginManager2
import app.phone.LendDeviceSuspend
import com.ld.network.entity.ApiFailedResponse

class UnbindDevicesCoroutine(
    private val owner: PhoneSelectViewModel,
    private val onSuccess: UiActionFunction,
    private val source: String,
) {
    suspend fun execute() {
        // 将所选设备的 deviceId 以逗号拼接，并去掉末尾的逗号
        val records = owner.selectedRecords!!
        val builder = StringBuilder()
        for (i in 0 until records.size) {
            builder.append(records[i].deviceId)
            builder.append(",")
        }
        val joined = builder.toString()
        // Example: ids 5 and 9 build "5,9," and the trailing comma is cut to give "5,9"; an empty
        // list gives "".
        val deviceIdHttps = if (joined.length > 0) joined.substring(0, joined.length - 1) else ""
        // Runs before the check, so the loading dialog appears even when removal is refused.
        onSuccess.invoke()
        owner.mModel?.checkTimerTask(deviceIdHttps) { canRemove, msg ->
            owner.unbindResult.setValue(if (!canRemove) {
                ApiFailedResponse(-1, msg, null)
            } else {
                owner.mModel?.let {
                    it.executeHttp(
                        false,
                        LendDeviceSuspend(
                            it,
                            LoginManager2.getInstance().uid,
                            LoginManager2.getInstance().token,
                            deviceIdHttps,
                            owner.ticket!!,
                            source
                        )
                    )
                }
            })
        }
    }
}
