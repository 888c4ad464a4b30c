package app.welfare.records

import login.LoginManager2

class DiamondRecordsLoader(val viewModel: DiamondRecordViewModel) {

    suspend fun load() {
        // On any exception the stack trace is printed and the records become null instead of the
        // error propagating.
        viewModel.diamondRecords.value = try {
            viewModel.api.value.obtainDiamondRecord(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token
            ).data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
