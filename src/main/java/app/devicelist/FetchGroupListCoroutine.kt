package app.devicelist

import login.LoginManager2

/**
 * The uid and token are read again on every call, and the result replaces the group list.
 */
internal suspend fun fetchGroupListCoroutine(viewModel: GroupListViewModel) {
    // Without a model the live data is reset to null
    viewModel.groupList.value = viewModel.mModel?.invokeHttp(
        uid = LoginManager2.getInstance().getUid(),
        token =  LoginManager2.getInstance().getToken()
    )
}
