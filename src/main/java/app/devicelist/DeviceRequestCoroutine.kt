package app.devicelist

import login.LoginManager2

suspend fun ProxyDeviceViewModel.requestDevice(pageType: Int) {
        // Records become null whenever mModel is null.
        records.value = mModel?.getPhoneInfo(pageType, LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken())
    }
