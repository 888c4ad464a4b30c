/*
 * Fetches the logged-in user's devices bound to the given IP proxy ids, in one request using the
 * current uid and token.
 */
package app.devicelist

import app.log.ServiceLocator
import login.LoginManager2

class AllDeviceQuery(
    private val proxyIds: String,
) {
    internal suspend fun query(): Any? {
        // groupId -1, page 1 of size 1000: only the first 1000 devices come back from this call.
        return ServiceLocator.getApiProvider().obtainDeviceApi().queryAllDevice(
            uId = LoginManager2.getInstance().getUid(),
            sign = LoginManager2.getInstance().getToken(),
            groupId = -1,
            pageSize = "1000",
            curPage = "1",
            type = 1,
            bindIpProxyIds = proxyIds,
            null,
        )
    }
}
