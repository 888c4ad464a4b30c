package app.devicelist

suspend fun ProxyDeviceViewModel.requestDevice(pageType: Int) {
        // Records become null whenever mModel is null.
        records.value = mModel?.getPhoneInfo(pageType, getUid(), getToken())
    }
