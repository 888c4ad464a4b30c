package app.pay2

/**
 * Uses obdeZaApi rather than the PAY service that PayModel builds.
 */
internal suspend fun DeviceModel.fetchWalletHistory(appId: String, userId: String, pageNo: Int, pageSize: Int): Any? =
    obdeZaApi.getWalletHistoryList(appId, userId, pageNo, pageSize)
