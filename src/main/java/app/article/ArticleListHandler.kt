/*
 * Publishes the records of an article page result on articleRecordsLiveData, with setValue on the
 * main thread and postValue elsewhere.
 */
package app.article

import com.ld.help.bean.ArticleItemBean
import app.util.ResponseMapper
import app.thread.ThreadUtils2

class ArticleListHandler(private val viewModel: DiscoveryViewModel) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        val wrapper = ResponseMapper.wrapResult(result)
        // A failed Result or absent data gives null, so observers then receive null records.
        val resultData = (wrapper as Result<*>).getOrNull() as ArticleItemBean?
        val records = resultData?.records
        if (ThreadUtils2.isMainThread()) {
            viewModel.articleRecordsLiveData.setValue(records)
        } else {
            viewModel.articleRecordsLiveData.postValue(records)
        }
    }
}
