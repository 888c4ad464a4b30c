/*
 * Fetches the logged-in user's group list through owner.mModel and publishes it to
 * groupListLiveData; a null mModel publishes null.
 */
package app.devicelist

import login.LoginManager2
import app.phone.GroupListSuspend

class FetchDataCoroutine(private val owner: DeviceCacheViewModel) {
    suspend fun execute() {
        val data = owner.mModel?.let {
            it.executeHttp(block = GroupListSuspend(it,
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token))
        }
        owner.groupListLiveData.value = data
    }
}
