package app.devicelist

import login.LoginManager2

/**
 * The uid and token are read again on every call, and the result replaces the group list.
 */
internal suspend fun fetchDataCoroutine2(viewModel: GroupListViewModel) {
    // Without a model the live data is reset to null
    val model = viewModel.mModel
    viewModel.groupList.value = model?.executeHttp {
        model.homeService.groupList(
            LoginManager2.getInstance().uid,
            LoginManager2.getInstance().token,
            ""
        )
    }
}
