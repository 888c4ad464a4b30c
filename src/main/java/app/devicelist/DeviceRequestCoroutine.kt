package app.devicelist

import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

suspend fun ProxyDeviceViewModel.requestDevice(pageType: Int) {
        // Records become null whenever mModel is null.
        records.value = mModel?.getPhoneInfo(pageType, LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken())
    }

/**
 * The device detail screen's info request as a coroutine body: [requestDevice] for deviceId, then
 * onLoaded, when given.
 */
class DeviceRequestCoroutine(
    private val viewModel: ProxyDeviceViewModel,
    private val deviceId: Int,
    private val onLoaded: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestDevice(deviceId)
        onLoaded?.invoke()
    }
}
