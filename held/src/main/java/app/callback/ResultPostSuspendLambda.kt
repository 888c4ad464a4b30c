package app.callback

import androidx.lifecycle.MutableLiveData
import com.ld.welfare.WelfareViewModel

// Result.getOrNull
fun postShareTypeResult(viewModel: WelfareViewModel, result: Result<Any?>){
    (viewModel.shareTypeResult as MutableLiveData<Any?>).postValue(result.getOrNull())
}
