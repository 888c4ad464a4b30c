/*
 * Requests a share reward with the logged-in uid and token, the view model's current share type (0
 * when absent) and the current time, returning the API's reply.
 */
package app.callback

import com.ld.welfare.WelfareApi
import com.ld.welfare.WelfareViewModel
import java.util.Calendar
import java.util.Locale
import login.LoginManager2

// 请求分享奖励
suspend fun shareReward(viewModel: WelfareViewModel): Any? {
    val uid = LoginManager2.getInstance().getUid()
    val token = LoginManager2.getInstance().getToken()
    val timeInMillis = Calendar.getInstance(Locale.CHINA).timeInMillis
    val api: WelfareApi = viewModel.apiLiveData.value
    return api.shareReward(uid!!, token!!, viewModel.shareTypeResult.value?.data ?: 0, timeInMillis)
}
