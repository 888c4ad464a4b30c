package app.callback

import androidx.lifecycle.MutableLiveData
import com.ld.welfare.WelfareViewModel

// Result.getOrNull
fun postShareRewardResult(viewModel: WelfareViewModel, result: Result<Any?>){
    (viewModel.shareRewardResult as MutableLiveData<Any?>).postValue(result.getOrNull())
}
