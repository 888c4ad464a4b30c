/*
 * Runs GroupSaveSimpleAction for one device through the model's executeHttp, using the current uid
 * and token, and stores the response in operationResult.
 */
package app.devicelist

import app.phone.GroupSaveSimpleAction
import login.LoginManager2

class FetchResponseTask(
    private val owner: GroupListViewModel,
    private val deviceId: String,
) {
    suspend operator fun invoke() {
        // A null model sets operationResult to null.
        owner.operationResult.value = owner.mModel?.run {
            executeHttp(
                block = GroupSaveSimpleAction(
                    this,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    deviceId,
                )
            )
        }
    }
}
