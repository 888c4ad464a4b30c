/*
 * Holds the recall screen's state: an API service, LiveData of list rows, an observable buy result
 * and the key of the cached recall body. The lambda classes in this package read apiService and
 * write recallListData and buyResult. loadCachedRecall gives LoadRecallListLambda a body when the
 * response has none.
 */
package app.dispatch2

import androidx.lifecycle.MutableLiveData
import app.api.ServiceFactory
import app.base.BaseViewModel2
import app.config.KeyValueStore
import com.brireria.cloudphonenet.net.ApiMainService
import com.brireria.cloudphonenet.ui.recall.RecallBody
import me.kang.engine.http.Result
import observable.ObservableValue
import java.io.IOException
import java.math.BigDecimal

class RecallViewModel : BaseViewModel2() {
    /**
     * Each holder is lazy, so the service and observables are only built when one of the lambdas
     * first reads them.
     */
    val apiService = lazy { ServiceFactory.getDefaultInstance().createService(ApiMainService::class.java) }
    val recallListData = lazy {
        MutableLiveData<List<Any?>?>()
    }
    val buyResult = lazy {
        ObservableValue<Result<Any?>?>()
    }

    val cacheKey = "local_recall_cache"

    /**
     * Returns the body stored under cacheKey. A missing entry, or a stored object that is not a
     * RecallBody, is replaced by a built-in default and read again.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    fun loadCachedRecall(): RecallBody? {
        var list: RecallBody?
        list = KeyValueStore.getInstance().getObject(cacheKey) as? RecallBody
        if (list == null) {
            // 默认内置数据
            val defaultItem = RecallBody(
                34,
                "42.28%",
                "60 Days",
                "sg",
                BigDecimal(2598),
                BigDecimal(1499),
                "2010"
            )
            KeyValueStore.getInstance().putObject(defaultItem, cacheKey)
            // The default is read back through the same path, so the caller gets what the store
            // returns.
            list = loadCachedRecall()
        }
        return list
    }

}
