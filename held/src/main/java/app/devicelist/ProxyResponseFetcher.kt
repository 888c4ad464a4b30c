/*
 * Sends a batch reset for one device id through the owner's mModel and writes the response into
 * the owner's responseLiveData, or null when no model is set.
 */
package app.devicelist

import login.LoginManager2

class ProxyResponseFetcher(
    private val owner: OtherFailCallback,
    private val deviceId: String,
    private val pageSize: Int
) {
    suspend fun fetch() {
        val responseLiveData = owner.responseLiveData
        val proxyApi = owner.mModel
        val response = if (proxyApi == null) {
            null
        } else {
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token
            // The constructor's pageSize is sent as dataVersion.
            proxyApi.batchReset(
                uid = uid,
                token = token,
                ids = deviceId,
                dataVersion = pageSize
            )
        }
        responseLiveData.value = response
    }
}
