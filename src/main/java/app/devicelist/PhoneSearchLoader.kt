/*
 * Searches authorized phones by name. It builds a parameter map with uid, token, lendId 0,
 * useStatus 1 and the search text, calls AuthorizePhoneListLambda on the view model's list URL,
 * and posts the response to authorizePhoneList.
 */
package app.devicelist

import app.calltrace.HttpRequester
import app.phone.AuthorizePhoneListLambda
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse
import login.LoginManager2

class PhoneSearchLoader(
    private val searchName: String,
    private val viewModel: AuthorizePhoneViewModel,
) {
    suspend fun load() {

        val map = HashMap<String, Any>()
        map["uid"] = LoginManager2.getInstance().uid
        map["token"] = LoginManager2.getInstance().token
        map["lendId"] = 0
        map["useStatus"] = 1
        map["searchName"] = searchName
        val response: ApiResponse<List<AuthorizePhoneRsp>>? = viewModel.mModel?.let { model ->
            val url = viewModel.listRequestUrl

            HttpRequester.executeHttp(model) {
                AuthorizePhoneListLambda(model, url, map)()
            }
        }
        // Each returned phone is tagged with the search text that produced it; a null response is
        // posted unchanged.
        response?.let {
            it.data?.forEach { phone ->
                phone.searchName = searchName
            }
        }
        viewModel.authorizePhoneList.value = response
    }
}
