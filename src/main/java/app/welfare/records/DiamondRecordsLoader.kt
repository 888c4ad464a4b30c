package app.welfare.records

import login.LoginManager2
import me.kang.engine.http.Result

class DiamondRecordsLoader(val viewModel: DiamondRecordViewModel) {

    suspend fun load() {
        // On any exception the stack trace is printed and the records become a failed result
        // instead of the error propagating.
        viewModel.diamondRecords.value = try {
            viewModel.api.value.obtainDiamondRecord(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Result(-1, e.message ?: "", null)
        }
    }
}
