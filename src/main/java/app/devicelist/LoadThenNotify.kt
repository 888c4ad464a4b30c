/*
 * Restarts the cloud device described by CloudPlayViewModel and invokes the activity callback on
 * the main thread only when the restart succeeds. load snapshots the device, credentials, IP,
 * port, frame count and orientation before the call, then runs RestartDeviceJob on
 * Dispatchers.Main.immediate.
 */
package app.devicelist

import app.callback.ActivityActionFunction
import app.phone.RestartDeviceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginManager2

class LoadThenNotify(
    private val host: CloudPlayViewModel,
    private val callback: ActivityActionFunction
) {
    suspend fun load(scope: CoroutineScope) {
        val devie = host.deviceLazy.value
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        val ip = host.phoneIp
        val accessPort = host.accessPort
        val type = host.frameCount.toString()
        val orientation = host.orientation
        val response =
            withContext(Dispatchers.Main.immediate) {
                RestartDeviceJob(
                    orientation, ip, type, devie, uid, token, accessPort
                )(this)
            }

        if (response.isSuccess()) {
            // The callback is launched in the caller-supplied scope, so it does not run if that
            // scope is already cancelled; a failed restart produces no callback.
            scope.launch(Dispatchers.Main) {
                callback.invoke()
            }
        }
    }
}
