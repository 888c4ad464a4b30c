package app.devicelist

import account.UserSession
import kotlinx.coroutines.CoroutineScope

/**
 * Requests one device's info for the device detail screen and posts the reply to the view model's
 * records state; onLoaded, when given, runs after the reply is posted.
 */
class DeviceRequestCoroutine(
    private val viewModel: ProxyDeviceViewModel,
    private val deviceId: Int,
    private val onLoaded: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = viewModel.mModel ?: return
        val session = UserSession.session()
        viewModel.records.setValue(model.getPhoneInfo(deviceId, session.uid, session.token))
        onLoaded?.invoke()
    }
}
