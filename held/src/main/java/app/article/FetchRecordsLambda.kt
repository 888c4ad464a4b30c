/*
 * Builds a parameter map with the logged-in uid and token plus fixed type, category, size and
 * current values, then runs the request through the view model's DeviceDataSource with
 * DeviceFetchLambda and returns what executeHttp yields.
 */
package app.article

import login.LoginManager2
import app.collection.ParamMap
import app.device.DeviceDataSource
import app.device.DeviceFetchLambda

class FetchRecordsLambda(private val viewModel: DiscoveryViewModel) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val mapOf = ParamMap<String, String>()
        val uid = LoginManager2.instance.getUid()
        val token = LoginManager2.instance.getToken()
        mapOf["type"] = "RTEXT"
        mapOf["uid"] = uid
        mapOf["token"] = token
        mapOf["category"] = "21"
        mapOf["size"] = "3"
        mapOf["current"] = "1"

        // The cast throws ClassCastException if categoryLazy holds any other type.
        val value = viewModel.categoryLazy.value as DeviceDataSource
        return value.executeHttp(block = DeviceFetchLambda(value, mapOf))
    }
}
