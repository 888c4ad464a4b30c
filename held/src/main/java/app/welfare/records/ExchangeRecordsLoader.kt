package app.welfare.records

import login.LoginManager2

class ExchangeRecordsLoader(val viewModel: ExchangeRecordViewModel) {

    suspend fun load() {
        // Any exception from the request is printed and turns into a null value, so observers must
        // treat null as a failed load.
        viewModel.exchangeRecords.value = try {
            viewModel.api.value.obtainExchangeRecordList(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                "1"
            ).data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
