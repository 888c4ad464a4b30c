package app.devicelist

import app.phone.Device2
import app.phone.PhoneListWithCountLambda
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse

class CloudPhoneApiViewModel : BaseViewModel<Device2>() {

    /**
     * Returns null when no model is attached. Otherwise it runs the paged list request with the
     * group, page and counts.
     */
    suspend fun requestApi(group: String, page: Int, counts: Int): ApiResponse<*>? {
        val localModel = mModel ?: return null
        val uid = android.support.v4.media.b_2.e("getUid(...)")
        val token = android.support.v4.media.a_2.c("getToken(...)")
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
