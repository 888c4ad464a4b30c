package app.config2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import app.bootstrap.ConfigFactory
import com.ld.welfare.WelfareApi

class WelfareViewModel2 : BaseViewModel2() {
    val welfareApi by lazy {
        RetrofitManager.getInstance().getRetrofit(WelfareApi.DOMAIN_URL).create(WelfareApi::class.java)
    }
    /**
     * The data source is built by ConfigFactory on first access.
     */
    val dataSource by lazy(ConfigFactory())
    val rewardLiveData by lazy { MutableLiveData<Any?>() }
}
