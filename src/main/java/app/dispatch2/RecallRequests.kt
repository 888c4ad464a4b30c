package app.dispatch2

import androidx.lifecycle.viewModelScope
import account.UserSession
import me.kang.engine.launchRequest

/**
 * Loads the recall package (card type 34) of the signed-in user into recallListData; a failed or
 * empty answer falls back to the cached package (see LoadRecallListLambda).
 */
fun RecallViewModel.getRecallList() {
    viewModelScope.launchRequest(block = {
        apiService.value.getRecallPackage(UserSession.getInstance().getUid(), 34)
    }, onCompleted = { result ->
        LoadRecallListLambda(this).invoke(result)
    })
}
