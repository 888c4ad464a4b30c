/*
 * Holds one nullable ApiResponse field, starting at null, on top of BaseViewModel with a plain
 * BaseModel.
 */
package app.devicelist

import com.ld.base.arch.base.android.BaseModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse

class ResponseViewModel : BaseViewModel<BaseModel>() {
    var response: ApiResponse<Any>? = null
}
