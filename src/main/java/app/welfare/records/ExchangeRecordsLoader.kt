package app.welfare.records

import login.LoginManager2
import me.kang.engine.http.Result

class ExchangeRecordsLoader(val viewModel: ExchangeRecordViewModel) {

    suspend fun load() {
        // Any exception from the request is printed and turns into a failed result, so observers must
        // treat a non-ok result as a failed load.
        viewModel.exchangeRecords.value = try {
            viewModel.api.value.obtainExchangeRecordList(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                "1"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Result(-1, e.message ?: "", null)
        }
    }
}
