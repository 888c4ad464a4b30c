package app.pay2

import app.androidrx.RxTransformers
import app.api.ServiceFactory
import app.log.ServiceLocator
import com.ld.pay.api.ApiPayService
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * The wallet model of WalletViewModel2; its static helpers let dispatch code reach the same PAY
 * service, with results delivered on the main thread.
 */
class OrderRepository : PayModel() {
    companion object {
        private val service: ApiPayService by lazy {
            ServiceFactory.getFallbackInstance(ServiceLocator.getApiServer().getPolyUrl()).createService(ApiPayService::class.java)
        }

        @JvmStatic
        fun apiService(): ApiPayService = service

        @JvmStatic
        fun getOrderApi(): ApiPayService = service

        // Not static on the JVM: PayModel's apiService getter has the same signature there.
        fun getApiService(): ApiPayService = service

        /** Subscribes on the io scheduler and delivers the result on the main thread. */
        @JvmStatic
        fun <T : Any> applySchedulers(flowable: Flowable<T>): Flowable<T> =
            flowable.subscribeOn(Schedulers.io()).observeOn(RxTransformers.mainThread())
    }
}
