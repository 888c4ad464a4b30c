/*
 * Holds the welfare API client and two LiveData holders, each created lazily on first access;
 * dataSource comes from ConfigFactory(2) through an unchecked cast.
 */
package app.config2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import app.bootstrap.ConfigFactory
import com.ld.welfare.WelfareApi
import network.ApiManager

class KocExchangeViewModel : BaseViewModel2() {
    val welfareApi by lazy {
        ApiManager.getInstance().create(WelfareApi::class.java)
    }
    @Suppress("UNCHECKED_CAST")
    val dataSource by lazy(ConfigFactory(2) as () -> MutableLiveData<Any?>)
    val rewardLiveData by lazy { MutableLiveData<Any?>() }
}
