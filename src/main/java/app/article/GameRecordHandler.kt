/*
 * Publishes the non-null records of a successful game record page on gameRecordsLiveData, with
 * setValue on the main thread and postValue elsewhere.
 */
package app.article

import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.game.GameRecordBean
import app.util.ResponseMapper
import app.thread.ThreadUtils2

class GameRecordHandler(private val viewModel: DiscoveryViewModel) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        ResponseMapper.toWrapperDefault<Any?>(result)?.let { wrapper ->
            if (wrapper.isOk()) {
                val resultData = wrapper.data as LdDataPage<GameRecordBean>?
                val records = resultData?.records?.filterNotNull()
                if (ThreadUtils2.isMainThread()) {
                    viewModel.gameRecordsLiveData.setValue(records)
                } else {
                    viewModel.gameRecordsLiveData.postValue(records)
                }
            }
        }
    }
}
