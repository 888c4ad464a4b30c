/*
 * Loads the group list and always writes the outcome to groupsLiveData: a missing groupList model
 * or any thrown error leaves it set to null.
 */
package app.devicelist

import app.calltrace.HttpRequester
import app.phone.GroupListSuspend
import login.LoginManager2

suspend fun fetchApiResponse(viewModel: GroupPhoneListViewModel) {
    runCatching {
        val model = viewModel.groupList.value ?: return@runCatching null
        HttpRequester.executeHttp(
            model,
            jobImpl = GroupListSuspend(
                model,
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token
            )
        )
    }.getOrNull().also {
        viewModel.groupsLiveData.value = it
    }
}
