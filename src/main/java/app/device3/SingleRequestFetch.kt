/*
 * Cancels the unpaid order identified by queryKey using the current login uid and token, and
 * publishes the response in BuyRecordViewModel.responseLiveData.
 */
package app.device3

import app.service.cancelPayOrderLambda
import com.ld.network.entity.ApiResponse
import login.LoginManager2

/**
 * 任务：用给定的 queryKey 发起请求。
 *
 * 这里调用接口，把结果写入 responseLiveData
 * 供页面更新。
 */
class SingleRequestFetch(
    private val viewModel: BuyRecordViewModel,
    private val queryKey: String,
) {
    suspend fun run() {
        val responseLiveData = viewModel.responseLiveData
        val mModel = viewModel.mModel
        // When mModel is null, the LiveData receives null instead of a response.
        responseLiveData.setValue(
            mModel?.executeHttp(false) {
                @Suppress("UNCHECKED_CAST")
                mModel.cancelPayOrderLambda(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    queryKey
                ) as ApiResponse<Any>
            }
        )
    }
}
