/*
 * Fetches one page of cloud phones for a group through the bound model, using the signed-in user's
 * uid and token.
 */
package app.devicelist

import app.phone.Device2
import app.phone.PhoneListWithCountLambda
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import login.LoginManager2

class CloudPhoneApiViewModel : BaseViewModel<Device2>() {

    suspend fun requestApi(group: String, page: Int, counts: Int): ApiResponse<PhoneRsp>? {
        // Without a model, no request is made and null is returned.
        val localModel = mModel ?: return null
        val uid = LoginManager2.getInstance().uid
        val token = LoginManager2.getInstance().token
        // executeHttp wraps the request, which takes the count before the page.
        return localModel.executeHttp {
            PhoneListWithCountLambda(
                localModel,
                group,
                uid,
                token,
                counts,
                page
            ).invoke()
        }
    }
}
