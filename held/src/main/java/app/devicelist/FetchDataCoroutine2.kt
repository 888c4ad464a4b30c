package app.devicelist

/**
 * The uid and token are read again on every call, and the result replaces the group list.
 */
internal suspend fun fetchDataCoroutine2(viewModel: GroupListViewModel) {
    // Without a model the live data is reset to null
    viewModel.groupList.value = viewModel.mModel?.invokeHttp(
        uid = android.support.v4.media.b_2.e("getUid(...)"),
        token =  android.support.v4.media.a_2.c("getToken(...)")
    )
}
