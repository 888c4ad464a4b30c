package app.dispatch2

import androidx.lifecycle.viewModelScope
import account.UserSession
import com.brireria.cloudphonenet.ui.recall.RecallBody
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

/** Buys the recall package [body] (BuyRecallLambda); the answer goes to buyResult (StoreResultLambda). */
fun RecallViewModel.buyRecall(body: RecallBody) {
    viewModelScope.launchRequest(block = {
        BuyRecallLambda(this, body)()
    }, onCompleted = { result ->
        StoreResultLambda(this).invoke(result)
    })
}
